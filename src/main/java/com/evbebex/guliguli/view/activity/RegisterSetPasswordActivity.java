/*
 * Hosts a RegisterPasswordViewModel with a string read from the "data" extra. There is no
 * newIntent here, so callers must supply that extra themselves; without it the view model gets
 * null.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.ui.account.RegisterPasswordViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class RegisterSetPasswordActivity extends BaseActivity {

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((RegisterPasswordViewModel) viewModel);
    }

    public void bindViewModel(RegisterPasswordViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public RegisterPasswordViewModel buildViewModel() {
        return new RegisterPasswordViewModel(getIntent().getStringExtra("data"));
    }
}
