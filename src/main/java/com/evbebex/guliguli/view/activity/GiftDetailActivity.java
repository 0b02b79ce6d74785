/*
 * Hosts a RegisterGiftPage built with no arguments, so newIntent names only the target class and
 * adds no extras. createViewModel returns the new page, and onViewAttached casts it back for the
 * empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.RegisterGiftPage;

import io.android.vmodel.BaseViewModel;

public class GiftDetailActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        return intent;
    }

    public RegisterGiftPage buildViewModel() {
        return new RegisterGiftPage(
        );
    }

    public void bindViewModel(RegisterGiftPage model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((RegisterGiftPage) viewModel);
    }
}
