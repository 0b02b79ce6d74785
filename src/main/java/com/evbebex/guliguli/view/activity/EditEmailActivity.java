/*
 * Hosts the EditEmail model, built with no arguments, so newIntent adds no extras to the intent.
 * createViewModel returns the new model, and onViewAttached casts it back for bindViewModel, which
 * is empty.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.EditEmail;

import io.android.vmodel.BaseViewModel;

public class EditEmailActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EditEmailActivity.class);
        return intent;
    }

    public EditEmail buildViewModel() {
        return new EditEmail(
        );
    }

    public void bindViewModel(EditEmail model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((EditEmail) viewModel);
    }
}
