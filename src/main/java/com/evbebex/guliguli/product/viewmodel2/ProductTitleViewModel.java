/*
 * Fills the title block of a product detail page with the name, price range, struck-through origin
 * price, sales volume, logistics, sold-out flag and the brand's nation. The nation comes from a
 * shared observable in NationCache. A single lazily created listener copies the nation's name and
 * image into local fields whenever that observable changes while the view is attached, and
 * onDestroy removes the same listener. On attach, the nation text is shown with an icon when an
 * image URL exists. The diff adapter treats every pair of title items as having equal data.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.GoodsDetailBinding;
import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.NationCache;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

public class ProductTitleViewModel extends BaseViewModel<ViewInterface<GoodsDetailBinding>> implements IDiffComparator {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> priceText = new ObservableField<>("");
    public ObservableField<String> originPrice = new ObservableField<>("");
    public ObservableField<String> nationName = new ObservableField<>("");
    public ObservableField<String> nationImage = new ObservableField<>("");
    public ObservableField<String> logistics = new ObservableField<>("");
    public ObservableField<Integer> salesVolume = new ObservableField<>();
    public ObservableBoolean hasOriginPrice = new ObservableBoolean();
    /**
     * Defaults to an empty entity so refreshNation can read it even when the product has no brand.
     */
    public ObservableField<NationEntity> nation = new ObservableField<>(new NationEntity());
    public ObservableBoolean soldOut = new ObservableBoolean(false);
    private Observable.OnPropertyChangedCallback nationListener;

    public ProductTitleViewModel(ProductDetailEntity product) {
        if (product == null) return;

        name.set(product.getName());
        // A null price range shows as "".
        priceText.set(product.getPriceBetween() == null ? "" : product.getPriceBetween());
        originPrice.set(product.getOriginPrice());
        // The origin price row is shown only when DecimalUtil finds a non-zero origin price.
        hasOriginPrice.set(!DecimalUtil.isZero(product.getOriginPrice()));
        salesVolume.set(product.getSalesVolume());
        logistics.set(product.getLogistics());
        loadNation(product);
        soldOut.set(product.getAvailableQuantity() <= 0);
    }

    private void loadNation(ProductDetailEntity product) {
        if (product.getBrand() != null) {
            // The field is replaced by the cache's shared observable, so a later update to the
            // cache entry reaches this item through the listener.
            nation = NationCache.getInstance().getNation(product.getBrand().nationId);
            refreshNation();
            nation.addOnPropertyChangedCallback(getNationListener());
        }
    }

    @NonNull
    private Observable.OnPropertyChangedCallback getNationListener() {
        // The listener is created once and reused, so the object removed in onDestroy is the same
        // one that was added. A new instance there would leave the original callback registered.
        if (nationListener == null) {
            nationListener = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Changes that arrive while detached are skipped because onViewAttached
                    // refreshes the nation fields anyway.
                    if (!isAttach()) return;
                    refreshNation();
                }
            };
        }
        return nationListener;
    }

    private void refreshNation() {
        nationName.set(nation.get().getName());
        nationImage.set(nation.get().getImage());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_detail_title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a brand, the default observable never had the listener added, so this removal
        // has nothing to find.
        nation.removeOnPropertyChangedCallback(getNationListener());
    }

    @Override
    public void onViewAttached(View view) {
        refreshNation();
        if (!Strings.isEmpty(nationImage.get())) {
            getView().getBinding().imageText.setTextWithIcon(nationImage.get(), nationName.get());
        } else {
            getView().getBinding().imageText.setText(nationName.get());
        }
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, which draws
        // the origin price crossed out.
        getView().getBinding().originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public ProductTitleViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object diffObject) {
        return isSameProduct((ProductTitleViewModel) diffObject);
    }

    public boolean isSameProduct(ProductTitleViewModel obj) {
        // Always true, so the diff adapter never sees changed data between two title items.
        return true;
    }
}
