/*
 * Hosts an EditPasswordViewModel that takes one string. newIntent stores the given name under
 * "data", and buildViewModel reads it back, getting null if the extra is missing. createViewModel
 * returns the model, and onViewAttached casts it for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.EditPasswordViewModel;

import io.android.vmodel.BaseViewModel;

public class EditSetPasswordActivity extends BaseActivity {

    public static Intent newIntent(Context context, String name) {
        Intent intent = new Intent(context, EditSetPasswordActivity.class);
        intent.putExtra("data", name);
        return intent;
    }

    public EditPasswordViewModel buildViewModel() {
        String name = getIntent().getStringExtra("data");
        return new EditPasswordViewModel(
                name
        );
    }

    public void bindViewModel(EditPasswordViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((EditPasswordViewModel) viewModel);
    }
}
