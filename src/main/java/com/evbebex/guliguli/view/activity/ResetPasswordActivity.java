/*
 * Hosts a ResetPasswordEmailViewModel, which takes no arguments. newIntent builds a plain Intent,
 * and onViewAttached casts the attached view model to that type and passes it to an empty
 * bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.ui.account.ResetPasswordEmailViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class ResetPasswordActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, ResetPasswordActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((ResetPasswordEmailViewModel) viewModel);
    }

    public void bindViewModel(ResetPasswordEmailViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public ResetPasswordEmailViewModel buildViewModel() {
        // A new view model is created on each call.
        return new ResetPasswordEmailViewModel();
    }

}
