/*
 * Runs a web payment page through CreditPayViewModel2. It is built from a URL and an id string
 * passed as the "url" and "data" extras, and the back key is routed to that view model.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.checkout.CreditPayViewModel2;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class PayWebActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, String url, String id) {
        Intent intent = new Intent(ctx, PayWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", id);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((CreditPayViewModel2) viewModel);
    }

    public void bindViewModel(CreditPayViewModel2 viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public CreditPayViewModel2 buildViewModel() {
        return new CreditPayViewModel2(getIntent().getStringExtra("url"), getIntent().getStringExtra("data"));
    }

    /**
     * Back does not finish the activity here: super.onBackPressed is never called, and the view
     * model is asked to show its dialog instead.
     */
    @Override
    public void onBackPressed() {
        ((CreditPayViewModel2) getViewModel()).showDialog();
    }
}
