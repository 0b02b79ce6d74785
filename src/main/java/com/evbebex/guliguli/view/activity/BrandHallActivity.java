/*
 * Shows the brand hall page. newIntent carries no extras, and createViewModel builds a
 * BrandHallPageViewModel directly without a buildViewModel step. onViewAttached leaves the
 * attached model unused.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.brandhall.BrandHallPageViewModel;

import io.android.vmodel.BaseViewModel;

public class BrandHallActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BrandHallActivity.class);
        return intent;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new BrandHallPageViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {

    }
}
