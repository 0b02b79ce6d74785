/*
 * Backs one hot-sell product card: observable fields feed the item layout, attaching the view
 * fills the price-and-discount text and sets a strike-through flag on the title paint, and a click
 * opens product detail for the wrapped product.
 */
package com.evbebex.guliguli.product.list;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.SkuItemBinding;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.view.AdapterInterface;

public class HotSellViewModel extends BaseViewModel<AdapterInterface<SkuItemBinding>>
        implements IDiffComparator {

    public ObservableField<String> imageUrl;
    public ObservableField<Integer> salesCount;
    public ObservableBoolean spikeFlag;
    public ObservableField<String> title;
    public ObservableField<String> price;
    public ObservableField<String> discount;
    public ObservableField<String> originalPrice;
    public ObservableBoolean soldOutFlag;

    private ProductEntity product;

    public HotSellViewModel getSelf() {
        return this;
    }

    /**
     * Reads price and discount at attach time, so these fields must hold their values before the
     * view is attached.
     */
    @Override
    public void onViewAttached(View view) {
        getView().getBinding().imageText.setTextWithIcon(price.get(), discount.get());
        getView().getBinding().titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Two hot-sell items hold the same data when their wrapped ProductEntity objects are equal by
     * equals.
     */
    public boolean isSameProduct(HotSellViewModel another) {
        return product.equals(another.product);
    }

    public void openProductDetail() {
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), product.getId()));
    }

    /**
     * The item itself is the diff key; isDataEquals then casts the argument back to
     * HotSellViewModel.
     */
    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameProduct((HotSellViewModel) o);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_hot_sell;
    }
}
