/*
 * Shows package logistics. newIntent parcels a PackageItemEntity under "data", and createViewModel
 * unwraps it from the same key to build a PackageLogisticsPage.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.bean.order.PackageItemEntity;
import com.evbebex.guliguli.checkout.PackageLogisticsPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class LogisticsDetailActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, PackageItemEntity data) {
        Intent intent = new Intent(ctx, LogisticsDetailActivity.class);
        intent.putExtra("data", Parcels.wrap(data));
        return intent;
    }

    /**
     * Left empty, so this activity adds no binding of its own to the page.
     */
    @Override
    public void onViewAttached(BaseViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        // The key must match the one used in newIntent.
        PackageItemEntity data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
        return new PackageLogisticsPage(data);
    }
}
