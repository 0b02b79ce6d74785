/*
 * Catalog entry row that opens the product list for one category.
 */
package com.evbebex.guliguli.catalog;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.activity.ProductListActivity;

import io.android.vmodel.BaseViewModel;

public class CatalogContentViewModel extends BaseViewModel {

    public final String categoryName;
    public final String label;
    private final int categoryLevel;

    /**
     * The id argument is stored as categoryName and the name as label; openProductList passes
     * categoryName and the level to ProductListActivity.
     */
    public CatalogContentViewModel(String id, String name, int level) {
        this.categoryName = id;
        this.label = name;
        this.categoryLevel = level;
    }

    @Override
    public void onViewAttached(View itemView) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_catalog_content;
    }

    public void openProductList() {
        getContext().startActivity(ProductListActivity.newIntent(getContext(), categoryName, categoryLevel));
    }
}
