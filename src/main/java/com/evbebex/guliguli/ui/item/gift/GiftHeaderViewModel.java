/*
 * Header item for the gift list: it supplies only its layout and keeps no state, and its
 * constructor and attach hook do nothing.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.GiftHeaderItemBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class GiftHeaderViewModel extends BaseViewModel<ViewInterface<GiftHeaderItemBinding>> {

    public GiftHeaderViewModel() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gift_header;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
