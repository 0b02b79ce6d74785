/*
 * Turns one ProductEntity into a recommended-product card for the home list: the constructor fills
 * observable fields for image, nation, price, original price, sales volume and stock,
 * onViewAttached sets a strike-through flag on the title paint and draws the name with the nation
 * icon, and a click opens product detail. The list diff keys on the item and compares wrapped
 * products by equals.
 */
package com.evbebex.guliguli.product.list;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ProductCardBaseBinding;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class RecommendProductViewModel extends BaseViewModel<ViewInterface<ProductCardBaseBinding>>
        implements IDiffComparator {

    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> originPrice = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> nationName = new ObservableField<>("");
    public ObservableField<Integer> salesVolume = new ObservableField<>();
    public ObservableBoolean hasDiscount = new ObservableBoolean();

    public ObservableBoolean soldOut = new ObservableBoolean(false);
    private ProductEntity product;

    public RecommendProductViewModel(ProductEntity model) {
        this.product = model;
        if (product != null) {
            if (product.getMedia() != null) {
                imageUrl.set(product.getMedia().getUrl());
            }
            if (product.getBrand() != null) {
                // Replaces the field with the nation cache's field for the brand's nation id, so
                // later bindings read the cached field.
                nationName = NationCache.getInstance().getNationImage(product.getBrand().getNationId());
            }
            soldOut.set(product.getAvailableQuantity() <= 0);
            // Picks the display price in order spike-buy, then group-buy, then regular; a product
            // with both offers shows the spike price.
            if (product.getSpikeBuy() != null) {
                price.set(product.getSpikeBuy().getPrice());
            } else if (product.getGroupBuy() != null) {
                price.set(product.getGroupBuy().getPrice());
            } else {
                price.set(product.getPrice());
            }
            originPrice.set(product.getOriginPrice());
            // A zero original price marks the product as having no discount.
            hasDiscount.set(DecimalUtil.isZero(product.getOriginPrice()) ? false : true);
            name.set(product.getName());
            salesVolume.set(product.getSalesVolume());
        }

    }

    public void openProductDetail() {
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), product.getId()));
    }

    /**
     * Data equality follows ProductEntity.equals on the two wrapped products.
     */
    public boolean isSameProduct(RecommendProductViewModel another) {
        return this.getProduct().equals(another.getProduct());
    }

    public ProductEntity getProduct() {
        return product;
    }

    /**
     * The title draws the nation value before the name, so nationName must already hold the cached
     * value from the constructor.
     */
    @Override
    public void onViewAttached(View view) {
        getView().getBinding().titleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getView().getBinding().titleImage.setTextWithIcon(nationName.get(), name.get());
    }

    public RecommendProductViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameProduct((RecommendProductViewModel) o);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_recommend;
    }

}
