/*
 * Hosts the captcha screen with a CaptchaViewModel built from no arguments, so newIntent adds no
 * extras. createViewModel returns the new model, and onViewAttached casts it back for the empty
 * bindViewModel hook.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.ui.common.CaptchaViewModel;

import io.android.vmodel.BaseViewModel;

public class CaptchaActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CaptchaActivity.class);
        return intent;
    }

    public CaptchaViewModel buildViewModel() {
        return new CaptchaViewModel(
        );
    }

    public void bindViewModel(CaptchaViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((CaptchaViewModel) viewModel);
    }
}
