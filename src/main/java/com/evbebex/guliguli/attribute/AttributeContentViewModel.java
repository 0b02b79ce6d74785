/*
 * Row model for one product-attribute price cell, exposing a single bindable string that starts as
 * "0" and is laid out with item_product_attribute_content.
 */
package com.evbebex.guliguli.attribute;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.PriceBaseBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class AttributeContentViewModel extends BaseViewModel<ViewInterface<PriceBaseBinding>> {
    public ObservableField<String> value = new ObservableField<>("0");

    /**
     * Replaces the bound value and returns this, so creation and setup can be chained in one
     * expression.
     */
    public AttributeContentViewModel setValue(String value) {
        this.value.set(value);
        return this;
    }

    @Override
    public void onViewAttached(View itemView) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_attribute_content;
    }
}
