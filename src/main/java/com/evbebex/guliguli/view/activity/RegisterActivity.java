/*
 * Hosts a RegisterEmailViewModel, which needs no input, so newIntent adds no extras.
 * onViewAttached casts the attached view model to that type before calling an empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.ui.account.RegisterEmailViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class RegisterActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, RegisterActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        // A different view model type here would throw ClassCastException.
        this.bindViewModel((RegisterEmailViewModel) viewModel);
    }

    public void bindViewModel(RegisterEmailViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public RegisterEmailViewModel buildViewModel() {
        return new RegisterEmailViewModel();
    }

}
