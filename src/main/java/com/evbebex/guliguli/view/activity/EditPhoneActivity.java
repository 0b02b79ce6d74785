/*
 * Hosts an EditPhoneViewModel created with no arguments. There is no newIntent helper and no
 * extras are read, and onViewAttached only casts the model for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.EditPhoneViewModel;

import io.android.vmodel.BaseViewModel;

public class EditPhoneActivity extends BaseActivity {


    public EditPhoneViewModel buildViewModel() {
        return new EditPhoneViewModel(
        );
    }

    public void bindViewModel(EditPhoneViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((EditPhoneViewModel) viewModel);
    }
}
