/*
 * Lists comments for one product. newIntent stores the product id under "id", and createViewModel
 * builds a CommentListViewModel from it, using 0 when the extra is missing.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.product.viewmodel.CommentListViewModel;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class ProductCommentActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, int productId) {
        Intent intent = new Intent(ctx, ProductCommentActivity.class);
        intent.putExtra("id", productId);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        int productId = getIntent().getIntExtra("id", 0);
        return new CommentListViewModel(productId);
    }
}
