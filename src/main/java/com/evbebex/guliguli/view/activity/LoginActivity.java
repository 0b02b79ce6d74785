/*
 * Shows the login screen through a LoginViewModel whose only input is an orderPay flag carried in
 * the Intent. It also relays activity results to the Facebook and LINE login helpers.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.ui.account.LoginViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.facebook.FacebookHelper;
import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;
import io.line.LineLoginHelper;

public class LoginActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        // The one-argument form launches with orderPay set to false.
        return newIntent(ctx, false);
    }

    public static Intent newIntent(Context ctx, boolean orderPay) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra("data", orderPay);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((LoginViewModel) viewModel);
    }

    public void bindViewModel(LoginViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public LoginViewModel buildViewModel() {
        // Reads the flag that newIntent stored under "data", or false if it is absent.
        boolean orderPay = getIntent().getBooleanExtra("data", false);
        return new LoginViewModel(orderPay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both helpers, whatever its request code, and both codes are then
        // logged at error level.
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        LineLoginHelper.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult:resultCode:" + resultCode);
        Logger.e("onActivityResult:requestCode:" + requestCode);
    }
}
