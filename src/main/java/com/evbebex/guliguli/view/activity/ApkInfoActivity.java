/*
 * Displays a PackageInfoViewModel built with no arguments and reads no extras. It extends
 * ViewModelActivity directly, so BaseActivity's status bar styling is not applied. onViewAttached
 * casts the model for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.ui.common.PackageInfoViewModel;

import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelActivity;

public class ApkInfoActivity extends ViewModelActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ApkInfoActivity.class);
        return intent;
    }

    public PackageInfoViewModel buildViewModel() {
        return new PackageInfoViewModel(
        );
    }

    public void bindViewModel(PackageInfoViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((PackageInfoViewModel) viewModel);
    }
}
