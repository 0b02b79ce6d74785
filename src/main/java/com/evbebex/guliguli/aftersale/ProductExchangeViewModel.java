/*
 * Shows one product row in a return or exchange list. The constructor fills the image, name,
 * attribute and a day-limit text from the product. When the product has a brand, it swaps in the
 * observable returned by NationCache.getNationImage. A property callback on that observable
 * re-renders the name with the nation icon once the value arrives, but only while the view is
 * attached; onViewAttached does the same render for a value that is already present. An optional
 * action and a selected flag are set in builder style, and onDestroy unregisters the callback.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ShopItemBinding;
import com.evbebex.guliguli.bean.common.BrandEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.helper.NationCache;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

/**
 * Description：退换货商品信息
 */
public class ProductExchangeViewModel extends BaseViewModel<ViewInterface<ShopItemBinding>>
        implements IDiffComparator {
    public ObservableField<String> imageUrl = new ObservableField<>(""); //商品图片
    public ObservableField<String> name = new ObservableField<>(""); //商品名称
    public ObservableField<String> attribute = new ObservableField<>(""); //商品属性
    public ObservableField<String> brandName = new ObservableField<>(""); //品牌
    public ObservableField<Integer> count = new ObservableField<>(0);
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> nationName = new ObservableField<>("");
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableField<String> dayAmountText = new ObservableField<>();
    public ObservableBoolean selected = new ObservableBoolean(false); //单件商品选中状态

    private ProductEntity product; //商品响应体
    /**
     * Optional; runAction does nothing while it is null.
     */
    private io.reactivex.functions.Action action;

    /**
     * Created lazily and then reused, so the instance added in bindBrand is the same one removed
     * in onDestroy.
     */
    private Observable.OnPropertyChangedCallback propertyCallback;
    private int dayCount; //退换时限

    public ProductExchangeViewModel(ProductEntity product, boolean visible, int dayCount) {
        this.dayCount = dayCount;
        this.product = product;
        // The day count is turned into a string before it is formatted into the resource text, so
        // 7 becomes "7".
        dayAmountText.set(getStringFormatArgs(R.string.str_day_amount, dayCount + ""));
        this.visible.set(visible);
        if (product != null) {
            attribute.set(product.getAttributeName());
            if (product.getMedia() != null) {
                imageUrl.set(product.getMedia().getUrl());
            }
            name.set(product.getName());
            if (product.getBrand() != null) {
                bindBrand(product.getBrand());
            }
        }
    }

    private void bindBrand(BrandEntity brand) {
        // Replaces the field's initial empty observable with the one held by the cache, so later
        // reads of nationName see that cache entry.
        nationName = NationCache.getInstance().getNationImage(brand.getNationId());
        nationName.addOnPropertyChangedCallback(getPropertyCallback());
    }

    @NonNull
    private Observable.OnPropertyChangedCallback getPropertyCallback() {
        if (propertyCallback == null) {
            propertyCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // A change that arrives while detached is ignored because there is no binding
                    // to write into; onViewAttached renders it later.
                    if (!isAttach()) {
                        return;
                    }
                    refreshBrand();
                }
            };
        }
        return propertyCallback;
    }

    private void refreshBrand() {
        // Nothing is drawn until the nation value is non-null, so a product without a brand keeps
        // the layout's own text.
        if (product == null || nationName.get() == null) {
            return;
        }
        getView().getBinding().imageText.setTextWithIcon(nationName.get(), product.getName());
    }

    public ProductExchangeViewModel setAction(io.reactivex.functions.Action action) {
        this.action = action;
        return this;
    }

    public ProductExchangeViewModel setSelected(boolean selected) {
        this.selected.set(selected);
        return this;
    }

    public void runAction() {
        if (action != null) {
            try {
                // An exception from the action is printed and swallowed, so it never reaches the
                // caller of runAction.
                action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSameProduct(ProductExchangeViewModel s) {
        // Delegates to ProductEntity.equals, with the argument's product as receiver.
        return s.getProduct().equals(product);
    }

    public ProductExchangeViewModel getSelf() {
        return this;
    }

    public ProductEntity getProduct() {
        return product;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_exchange;
    }

    @Override
    public boolean isDataEquals(Object s) {
        return isSameProduct((ProductExchangeViewModel) s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback from whichever observable nationName holds now, which is the cache
        // one when a brand was bound.
        nationName.removeOnPropertyChangedCallback(getPropertyCallback());
    }

    @Override
    public void onViewAttached(View view) {
        refreshBrand();
    }
}
