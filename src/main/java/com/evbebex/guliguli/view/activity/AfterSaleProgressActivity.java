/*
 * Hosts the after-sale progress page. newIntent puts a string under "data" and an int under "id",
 * and buildViewModel reads those extras back into a new AfterSaleProgressPage, which
 * createViewModel hands to the base class. onViewAttached casts the model to that page type for
 * the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.checkout.AfterSaleProgressPage;

import io.android.vmodel.BaseViewModel;

public class AfterSaleProgressActivity extends BaseActivity {

    public static Intent newIntent(Context context, String data, int id) {
        Intent intent = new Intent(context, AfterSaleProgressActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("id", id);
        return intent;
    }

    public AfterSaleProgressPage buildViewModel() {
        // The "data" extra becomes the tracking number, or null if the intent lacks it.
        String trackingNumber = getIntent().getStringExtra("data");
        // Without an "id" extra the page gets 0.
        int id = getIntent().getIntExtra("id", 0);
        return new AfterSaleProgressPage(
                trackingNumber,
                id
        );
    }

    public void bindViewModel(AfterSaleProgressPage model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((AfterSaleProgressPage) viewModel);
    }
}
