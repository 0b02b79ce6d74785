/*
 * Hosts the BindEmail model, which is built with no arguments, so newIntent only names the target
 * class and adds no extras. createViewModel returns the new model, and onViewAttached casts it
 * back for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.BindEmail;

import io.android.vmodel.BaseViewModel;

public class BindEmailActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        return intent;
    }

    public BindEmail buildViewModel() {
        return new BindEmail(
        );
    }

    public void bindViewModel(BindEmail model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((BindEmail) viewModel);
    }
}
