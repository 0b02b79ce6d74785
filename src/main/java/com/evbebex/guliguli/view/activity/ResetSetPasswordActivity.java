/*
 * Hosts a ResetPasswordViewModel built from the launching intent's "data" string extra; the base
 * activity's createViewModel and onViewAttached hooks go through the typed build and apply
 * methods.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.ui.account.ResetPasswordViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class ResetSetPasswordActivity extends BaseActivity {

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {
        applyViewModel((ResetPasswordViewModel) vm);
    }

    public ResetPasswordViewModel buildViewModel() {
        // A launch without "data" hands null to the view model constructor.
        return new ResetPasswordViewModel(getIntent().getStringExtra("data"));
    }

    public void applyViewModel(ResetPasswordViewModel vm) {

    }
}
