/*
 * Turns one ProductEntity into the display state of a product tile in the opening-today block: the
 * constructor copies image, nation, name and prices into observable fields, and onViewAttached
 * sizes the tile by weight, strikes through the original price, hides it when there is no
 * discount, and can center the title and price. TopicModuleViewModel creates these tiles and calls
 * setCentered before they are attached.
 */
package com.evbebex.guliguli.product.list;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ProductItemBaseBinding;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class OpenTodayProductViewModel extends BaseViewModel<ViewInterface<ProductItemBaseBinding>> {

    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> nationName = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> originPrice = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableBoolean hasDiscount = new ObservableBoolean(false);
    public ObservableBoolean soldOut = new ObservableBoolean(false);
    private boolean centered = false;
    private final ProductEntity product;

    public OpenTodayProductViewModel(ProductEntity model) {
        this.product = model;
        if (product != null) {
            if (product.getMedia() != null) {
                imageUrl.set(product.getMedia().getUrl());
            }
            if (product.getBrand() != null) {
                // Replaces the field with the one the nation cache returns for the brand's nation
                // id, so a binding reads the cache's field from then on.
                nationName = NationCache.getInstance().getNationImage(product.getBrand().getNationId());
            }
            // A spike-buy offer takes priority; its price is shown instead of the regular price.
            price.set(product.getSpikeBuy() != null ? product.getSpikeBuy().getPrice() : product.getPrice());
            name.set(product.getName());
            originPrice.set(product.getOriginPrice());
            // A zero original price means no discount, so the struck-through price is hidden in
            // onViewAttached.
            hasDiscount.set(DecimalUtil.isZero(product.getOriginPrice()) ? false : true);
            soldOut.set(product.getAvailableQuantity() <= 0);
        }
    }

    /**
     * The cast requires the view's parent to be a RelativeLayout; adding CENTER_HORIZONTAL and
     * setting the params back makes the view lay out again centered.
     */
    private void centerView(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(params);
    }

    /**
     * Width 0 with weight 1 lets the parent LinearLayout split its width equally among children
     * with weight 1, for example two tiles each take half.
     */
    private LinearLayout.LayoutParams createHalfWidthParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_open_today;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public OpenTodayProductViewModel setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public void openProductDetail() {
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), product.getId()));
    }

    @Override
    public void onViewAttached(View view) {
        getView().getBinding().titleView.setTextWithIcon(nationName.get(), name.get());
        getView().getBinding().container.setLayoutParams(createHalfWidthParams());
        getView().getBinding().priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getView().getBinding().priceView.setVisibility(hasDiscount.get() ? View.VISIBLE : View.INVISIBLE);
        if (centered) {
            centerView(getView().getBinding().priceLayout);
            centerView(getView().getBinding().titleView);
        }
    }
}
