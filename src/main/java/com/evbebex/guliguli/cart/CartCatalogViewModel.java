/*
 * Cart catalog row bound with item_cart_catalog, exposing a title and a checked flag.
 */
package com.evbebex.guliguli.cart;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.VisibleItemBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class CartCatalogViewModel extends BaseViewModel<ViewInterface<VisibleItemBinding>> {
    /**
     * Both fields start null and are not assigned in this class.
     */
    public ObservableField<String> title;
    public ObservableBoolean checked;

    @Override
    public void onViewAttached(View itemView) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_catalog;
    }

}
