/*
 * Hosts a CreditPayViewModel created with no arguments. There is no newIntent helper and no extras
 * are read, and onViewAttached only casts the model for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.checkout.CreditPayViewModel;

import io.android.vmodel.BaseViewModel;

public class CreditPayActivity extends BaseActivity {

    public CreditPayViewModel buildViewModel() {
        return new CreditPayViewModel(
        );
    }

    public void bindViewModel(CreditPayViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((CreditPayViewModel) viewModel);
    }
}
