/*
 * Shows an OrderDetailPage for an order id that newIntent puts under "id". createViewModel reads
 * the same key, giving 0 if it is missing, and onViewAttached adds nothing.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.checkout.OrderDetailPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class OrderDetailActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, OrderDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        int id = getIntent().getIntExtra("id", 0);
        return new OrderDetailPage(id);
    }
}
