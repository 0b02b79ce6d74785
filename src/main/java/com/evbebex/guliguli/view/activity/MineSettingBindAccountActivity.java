/*
 * Hosts a BindAccountPage with no launch arguments and forwards activity results to the Facebook
 * and LINE login helpers, the same relay LoginActivity uses.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.BindAccountPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.facebook.FacebookHelper;
import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;
import io.line.LineLoginHelper;

public class MineSettingBindAccountActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, MineSettingBindAccountActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        // The cast expects the BindAccountPage returned by buildViewModel.
        this.bindViewModel((BindAccountPage) viewModel);
    }

    public void bindViewModel(BindAccountPage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public BindAccountPage buildViewModel() {
        return new BindAccountPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result reaches both helpers regardless of request code; the result and request
        // codes are then logged at error level.
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        LineLoginHelper.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult:resultCode:" + resultCode);
        Logger.e("onActivityResult:requestCode:" + requestCode);
    }
}
