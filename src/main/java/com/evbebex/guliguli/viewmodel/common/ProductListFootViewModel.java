/*
 * Backs the product-list footer item: setText stores the footer text in an observable field and
 * returns this for chaining, and attaching the view does no extra work. The field holds null until
 * setText is called.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ProductListFootBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class ProductListFootViewModel extends BaseViewModel<ViewInterface<ProductListFootBinding>> {
    public ObservableField<String> text = new ObservableField<>();

    public ProductListFootViewModel setText(String value) {
        text.set(value);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_product_list_foot;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
