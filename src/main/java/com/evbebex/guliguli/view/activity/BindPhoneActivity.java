/*
 * Hosts a BindPhone model created with no arguments. There is no newIntent helper and no extras
 * are read, and onViewAttached only casts the model for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.BindPhone;

import io.android.vmodel.BaseViewModel;

public class BindPhoneActivity extends BaseActivity {

    public BindPhone buildViewModel() {
        return new BindPhone(
        );
    }

    public void bindViewModel(BindPhone model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((BindPhone) viewModel);
    }
}
