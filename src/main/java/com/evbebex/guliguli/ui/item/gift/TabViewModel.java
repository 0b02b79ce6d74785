/*
 * Describes one text tab: title, color resource with a selector default, horizontal padding and
 * text size, applied to the item view when it is attached.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TextItemBindingBase;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.common.ResHelper;
import io.android.vmodel.BaseViewModel;

public class TabViewModel extends BaseViewModel<ViewInterface<TextItemBindingBase>> {

    @ColorRes
    public int colorRes = R.color.selector_home_page_color;
    public int paddingStart;
    public int paddingEnd;
    private float textSize;
    public String title;

    public TabViewModel(String title) {
        this.title = title;
    }

    public TabViewModel(String title, @ColorRes int colorRes) {
        this.title = title;
        this.colorRes = colorRes;
    }

    /**
     * Resolves both dimension resources to pixel offsets now and returns this for chaining.
     */
    public TabViewModel setPaddingDimens(@DimenRes int startDimen, @DimenRes int endDimen) {
        paddingStart = ResHelper.getDimensionPixelOffsets(startDimen);
        paddingEnd = ResHelper.getDimensionPixelOffsets(endDimen);
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        getRootView().setPadding(paddingStart, 0, paddingEnd, 0);
        // Vertical padding is forced to 0; a text size of 0 falls back to 14, which
        // TextView.setTextSize reads in sp.
        getView().getBinding().textView.setTextSize(textSize == 0f ? 14 : textSize);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_tab;
    }
}
