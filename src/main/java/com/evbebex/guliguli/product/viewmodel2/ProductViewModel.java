/*
 * Presents one product as a list card with image, display price, optional origin price, sales
 * volume, name and nation icon. The constructor picks the display price in this order: spike
 * price, then group price, then regular price. It shows the origin price only when that price is
 * non-zero. On attach, the origin price is struck through and the title gets the nation icon when
 * the brand has a nation. The diff adapter compares cards by ProductEntity.equals, and openDetail
 * opens the detail page for the product id.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemBaseBinding2;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class ProductViewModel extends BaseViewModel<ViewInterface<ItemBaseBinding2>> implements IDiffComparator {
    private ProductEntity product;
    public ObservableBoolean soldOut = new ObservableBoolean(false);
    public ObservableBoolean hasOriginPrice = new ObservableBoolean(false);
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> originPrice = new ObservableField<>("");
    public ObservableField<Integer> salesVolume = new ObservableField<>(0);
    public ObservableField<String> name = new ObservableField<>("");
    /**
     * Replaced by the cache's nation image observable when the product has a brand; otherwise it
     * stays "".
     */
    public ObservableField<String> nation = new ObservableField<>("");

    public ProductViewModel(ProductEntity product) {
        if (product == null) {
            return;
        }
        this.product = product;
        // Available quantity of zero or less marks the card sold out.
        soldOut.set(product.getAvailableQuantity() <= 0);
        if (product.getMedia() != null) {
            imageUrl.set(product.getMedia().getUrl());
        }

        //这里对活动价格做另外的处理
        if (product.getSpikeBuy() != null) {
            price.set(product.getSpikeBuy().getPrice());
        } else if (product.getGroupBuy() != null) {
            price.set(product.getGroupBuy().getPrice());
        } else {
            price.set(product.getPrice());
        }
        // When the origin price is zero, originPrice stays "" and the row is hidden.
        if (DecimalUtil.isZero(product.getOriginPrice())) {
            hasOriginPrice.set(false);
        } else {
            hasOriginPrice.set(true);
            originPrice.set(product.getOriginPrice());
        }

        salesVolume.set(product.getSalesVolume());
        name.set(product.getName());

        if (product.getBrand() != null) {
            nation = NationCache.getInstance().getNationImage(product.getBrand().getNationId());
        }
    }

    public ProductEntity getProduct() {
        return product;
    }

    public boolean isSameProduct(ProductViewModel vm) {
        // Equality of the wrapped ProductEntity objects decides whether the diff adapter treats
        // two cards as the same data.
        return getProduct().equals(vm.getProduct());
    }

    public void openDetail() {
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), product.getId()));
    }

    public ProductViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product;
    }

    @Override
    public boolean isDataEquals(Object diffObject) {
        return isSameProduct((ProductViewModel) diffObject);
    }

    @Override
    public void onViewAttached(View view) {
        // The paint flags are replaced with strike-through plus anti-aliasing so the origin price
        // appears crossed out.
        getView().getBinding().originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (product != null) {
            // The icon is used only when both the brand and its nation are present; otherwise the
            // title is plain text.
            if (product.getBrand() != null && product.getBrand().getNation() != null) {
                getView().getBinding().titleText.setTextWithIcon(nation.get(), name.get());
            } else {
                getView().getBinding().titleText.setText(name.get());
            }
        }
    }

}
