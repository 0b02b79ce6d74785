/*
 * Shows search results as a SearchResultPage built from a keyword and a category id, passed as the
 * "data" and "id" extras. A missing keyword reads as null and a missing category as 0.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.special.SearchResultPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class ProductListActivity extends BaseActivity {

    public static Intent newIntent(Context ctx, String keyWord, int categoryId) {
        Intent intent = new Intent(ctx, ProductListActivity.class);
        intent.putExtra("data", keyWord);
        intent.putExtra("id", categoryId);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
    }

    /**
     * createViewModel simply delegates to this method.
     */
    public SearchResultPage buildViewModel() {
        return new SearchResultPage(
                getIntent().getStringExtra("data"),
                getIntent().getIntExtra("id", 0));
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }
}
