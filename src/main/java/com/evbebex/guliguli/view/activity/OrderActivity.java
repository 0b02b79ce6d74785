/*
 * Shows order tabs. newIntent stores the starting page index under "page", and createViewModel
 * passes it to OrderTabsViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.checkout.OrderTabsViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class OrderActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, int page) {
        Intent intent = new Intent(ctx, OrderActivity.class);
        intent.putExtra("page", page);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        // A caller that omits the extra therefore opens page 0.
        int page = getIntent().getIntExtra("page", 0);
        return new OrderTabsViewModel(page);
    }
}
