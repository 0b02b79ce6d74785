/*
 * Starts account binding with an AuthParam. newIntent wraps it with Parceler under "data", and
 * buildViewModel unwraps it to construct the BindAccountViewModel that createViewModel returns.
 * onViewAttached casts the model back for the empty bindViewModel hook.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.ui.account.BindAccountViewModel;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class BindAccountActivity extends BaseActivity {

    public static Intent newIntent(Context context, AuthParam authParam) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        // Passing AuthParam.class tells Parceler which type's wrapper to use, rather than leaving
        // it to infer one from the runtime object.
        intent.putExtra("data", Parcels.wrap(AuthParam.class, authParam));
        return intent;
    }

    public BindAccountViewModel buildViewModel() {
        Parcelable mEntity = getIntent().getParcelableExtra("data");
        AuthParam param = Parcels.unwrap(mEntity);
        return new BindAccountViewModel(
                param
        );
    }

    public void bindViewModel(BindAccountViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((BindAccountViewModel) viewModel);
    }
}
