/*
 * Hosts a SettingPage built without arguments and launched by an Intent with no extras.
 * onViewAttached expects that same SettingPage type, casts to it, and calls bindViewModel, which
 * has an empty body.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.SettingPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class MineSettingActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, MineSettingActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((SettingPage) viewModel);
    }

    public void bindViewModel(SettingPage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public SettingPage buildViewModel() {
        return new SettingPage();
    }

}
