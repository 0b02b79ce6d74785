/*
 * Hosts an EditEmailViewModel built with no arguments, and newIntent adds no extras.
 * createViewModel returns the new model, and onViewAttached casts it back to EditEmailViewModel
 * for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.EditEmailViewModel;

import io.android.vmodel.BaseViewModel;

public class EditPasswordActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EditPasswordActivity.class);
        return intent;
    }

    public EditEmailViewModel buildViewModel() {
        return new EditEmailViewModel(
        );
    }

    public void bindViewModel(EditEmailViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((EditEmailViewModel) viewModel);
    }
}
