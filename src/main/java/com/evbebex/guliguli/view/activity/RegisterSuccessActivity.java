/*
 * Shows the registration success screen for a CodeParam that newIntent wraps with Parcels under
 * "data". buildViewModel unwraps it from the same key and passes it to RegisterSuccessViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.ui.account.RegisterSuccessViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class RegisterSuccessActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, CodeParam emailOrPhone) {
        Intent intent = new Intent(ctx, RegisterSuccessActivity.class);
        intent.putExtra("data", Parcels.wrap(emailOrPhone));
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((RegisterSuccessViewModel) viewModel);
    }

    public void bindViewModel(RegisterSuccessViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public RegisterSuccessViewModel buildViewModel() {
        // The key and the wrap/unwrap pairing must match newIntent, or the unwrap finds nothing
        // under that key.
        CodeParam data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
        return new RegisterSuccessViewModel(data);
    }

}
