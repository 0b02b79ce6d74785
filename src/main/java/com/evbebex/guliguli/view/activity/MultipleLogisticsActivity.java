/*
 * Shows a PackageListPage for one id. newIntent stores the id under "id", and createViewModel
 * reads it back, falling back to 0 if the extra is missing.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.checkout.PackageListPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class MultipleLogisticsActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, MultipleLogisticsActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        int id = getIntent().getIntExtra("id", 0);
        return new PackageListPage(id);
    }
}
