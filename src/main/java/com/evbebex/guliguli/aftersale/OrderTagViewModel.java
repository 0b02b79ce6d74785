/*
 * Holds a label and its value for one simple key-value row in the order detail list. The layout
 * reads both public fields directly, and nothing more is set up when the view attaches.
 */
package com.evbebex.guliguli.aftersale;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemSimpleBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class OrderTagViewModel extends BaseViewModel<ViewInterface<ItemSimpleBinding>> {
    public String tagName;
    public String tagValue;

    public OrderTagViewModel(String tagName, String tagValue) {
        this.tagName = tagName;
        this.tagValue = tagValue;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_detail_tag;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
