/*
 * Shows a payment result through a PayResultViewModel. The view model is built from four extras
 * that newIntent writes and buildViewModel reads back under matching keys.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.checkout.PayResultViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class PayResultActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, String success, int id, String provider, boolean pop) {
        Intent intent = new Intent(ctx, PayResultActivity.class);
        // The keys map as follows: "data" holds the success string, "id" the id, "type" the
        // provider and "flag" the pop flag.
        intent.putExtra("data", success);
        intent.putExtra("id", id);
        intent.putExtra("type", provider);
        intent.putExtra("flag", pop);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((PayResultViewModel) viewModel);
    }

    public void bindViewModel(PayResultViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public PayResultViewModel buildViewModel() {
        // Missing extras give null strings, 0 for the id and false for the flag.
        return new PayResultViewModel(getIntent().getStringExtra("data"), getIntent().getIntExtra("id", 0),
                getIntent().getStringExtra("type"), getIntent().getBooleanExtra("flag", false));
    }
}
