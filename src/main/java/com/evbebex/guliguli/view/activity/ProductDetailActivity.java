/*
 * Shows a product's detail page from an id extra and draws under a transparent status bar. After
 * the default handling, it forwards activity results to the Facebook and LINE login helpers.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evbebex.guliguli.product.viewmodel.ProductDetailViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.facebook.FacebookHelper;
import io.android.vmodel.BaseViewModel;
import io.line.LineLoginHelper;

public class ProductDetailActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, ProductDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public BaseViewModel createViewModel() {
        // MainActivity's link handling reaches this screen through newIntent with a parsed id.
        int id = getIntent().getIntExtra("id", 0);
        return new ProductDetailViewModel(id);
    }

    /**
     * Empty override without super, so the framework's default restoring of saved view state does
     * not happen on this screen.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        LineLoginHelper.onActivityResult(requestCode, resultCode, data);
    }
}
