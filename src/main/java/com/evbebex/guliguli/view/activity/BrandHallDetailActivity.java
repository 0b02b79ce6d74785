/*
 * Shows the detail page for one brand. newIntent stores the brand id under "id", and
 * buildViewModel reads it back into a BrandHallDetailViewModel. It also overrides BaseActivity's
 * two status bar hooks and asks for a transparent status bar.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.brandhall.BrandHallDetailViewModel;

import io.android.vmodel.BaseViewModel;

public class BrandHallDetailActivity extends BaseActivity {

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, BrandHallDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    public BrandHallDetailViewModel buildViewModel() {
        // An absent "id" extra gives brand id 0.
        int brandId = getIntent().getIntExtra("id", 0);
        return new BrandHallDetailViewModel(
                brandId
        );
    }

    public void bindViewModel(BrandHallDetailViewModel model) {

    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected boolean shouldFitSystemWindows() {
        return false;
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((BrandHallDetailViewModel) viewModel);
    }
}
