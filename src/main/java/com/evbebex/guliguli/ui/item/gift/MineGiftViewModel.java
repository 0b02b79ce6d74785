/*
 * A static list item for item_mine_gift that holds no data; its only action opens the gift detail
 * screen.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.MineGiftBinding;
import com.evbebex.guliguli.view.activity.GiftDetailActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class MineGiftViewModel extends BaseViewModel<ViewInterface<MineGiftBinding>> {

    /**
     * The intent gets only the context, so no gift id is passed on.
     */
    public void openGiftDetail() {
        getContext().startActivity(GiftDetailActivity.newIntent(getContext()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mine_gift;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
