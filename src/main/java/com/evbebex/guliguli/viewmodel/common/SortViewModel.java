/*
 * Drives the two sort toggles of a product list, price and sales volume, each with its own
 * ImageView whose selected state means descending. A tap first resets the other toggle's icon when
 * the sort key changes, then flips the tapped view's selection, swaps its arrow, and reports a
 * query key plus "desc" or "asc" to the listener. currentSortKey is the only shared state and
 * records which toggle was tapped last.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.SortBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

/**
 * 产品列表排序ViewModel
 */

public class SortViewModel extends BaseViewModel<ViewInterface<SortBinding>> {
    /**
     * Starts empty, so the first tap on either toggle falls to the else branch of resetSortIcons
     * and clears the sales view.
     */
    private String currentSortKey = "";
    private io.reactivex.functions.BiConsumer<String, String> sortListener;

    public SortViewModel(io.reactivex.functions.BiConsumer<String, String> sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * 刷新排序箭头
     */
    private void updateArrow(ImageView imageView) {
        if (null != imageView) {
            imageView.setImageResource(imageView.isSelected() ? R.drawable.ic_sell_price_down : R.drawable.ic_sell_price_up);
        }
    }

    private ImageView getPriceView() {
        return this.getView().getBinding().priceView;
    }

    private ImageView getSalesView() {
        return this.getView().getBinding().salesView;
    }

    /**
     * 按价格排序箭头点击事件
     */
    public void togglePriceSort() {
        if (!"price".equalsIgnoreCase(currentSortKey)) {
            resetSortIcons();
        }
        currentSortKey = "price";
        // Example: the first price tap flips false to true, shows the down arrow and sends "desc";
        // a second tap flips it back and sends "asc".
        getPriceView().setSelected(!getPriceView().isSelected());
        updateArrow(getPriceView());
        try {
            sortListener.accept("sort_order[price]", getPriceView().isSelected() ? "desc" : "asc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按销量排序箭头点击事件
     */
    public void toggleSalesSort() {
        if (!"sell".equalsIgnoreCase(currentSortKey)) {
            resetSortIcons();
        }
        currentSortKey = "sell";
        getSalesView().setSelected(!getSalesView().isSelected());
        updateArrow(getSalesView());
        try {
            sortListener.accept("sort_order[sales_volume]", getSalesView().isSelected() ? "desc" : "asc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置当前排序项的箭头
     */
    public void resetSortIcons() {
        if (currentSortKey.equalsIgnoreCase("price")) {
            getPriceView().setSelected(false);
            getPriceView().setImageResource(R.drawable.ic_sort_none);
        } else {
            getSalesView().setSelected(false);
            getSalesView().setImageResource(R.drawable.ic_sort_none);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_sort;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
