/*
 * Holds the title data for a group-buy product detail header. The constructor copies name, prices,
 * logistics, success count and stock from a ProductDetailEntity into observable fields for data
 * binding. The brand's nation comes from a shared NationCache observable. A single lazily built
 * callback copies its name and image into local fields while the view is attached, and onDestroy
 * unregisters that same callback. onViewAttached then writes the nation label, with an icon when
 * an image URL is present, and strikes through the buy-alone price; for list diffing two instances
 * match when their products are equal.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AbstractGroupBinding;
import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.helper.NationCache;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

public class SpellDetailTitleViewModel extends BaseViewModel<ViewInterface<AbstractGroupBinding>> implements IDiffComparator {
    public ObservableField<String> nationImage = new ObservableField<>();
    public ObservableField<String> nationName = new ObservableField<>();
    public ObservableField<String> priceRange = new ObservableField<>();
    public ObservableField<String> originPrice = new ObservableField<>();
    public ObservableField<String> successCount = new ObservableField<>();
    public ObservableField<String> logistics = new ObservableField<>("");
    public ObservableField<String> productName = new ObservableField<>();
    /**
     * Starts with an empty entity so refreshNation and onDestroy have a field to use when the
     * product has no brand; bindNation replaces this field with the cached one.
     */
    public ObservableField<NationEntity> nation = new ObservableField<>(new NationEntity());
    public ObservableBoolean soldOut = new ObservableBoolean(false);

    private ProductDetailEntity product;

    public SpellDetailTitleViewModel(ProductDetailEntity product) {
        this.product = product;
        // With a null product every field keeps its initial value and no nation callback is
        // registered.
        if(product == null) {
            return;
        }

        productName.set(product.getName());
        originPrice.set(product.getOriginPrice() == null ? "" : product.getPrice());
        priceRange.set(product.getPriceBetween() == null ? "" : product.getPriceBetween());
        logistics.set(product.getLogistics());
        successCount.set("" + product.getRoomSuccessCount());
        bindNation(product);
        // Any available quantity of zero or below marks the item sold out, so 0 gives true and 3
        // gives false.
        soldOut.set(product.getAvailableQuantity() > 0 ? false : true);
    }

    private void bindNation(ProductDetailEntity product) {
        if(product.getBrand() == null) return ;
        nation = NationCache.getInstance().getNation(product.getBrand().nationId);
        refreshNation();
        nation.addOnPropertyChangedCallback(getNationCallback());
    }

    private void refreshNation() {
        this.nationName.set(nation.get().getName());
        this.nationImage.set(nation.get().getImage());
    }

    @NonNull
    private Observable.OnPropertyChangedCallback getNationCallback() {
        // Built once and cached so onDestroy removes the exact instance that bindNation added.
        if(nationCallback == null) {
            nationCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Changes arriving while detached are dropped, and onViewAttached reads
                    // nationName and nationImage as they stand without refreshing them.
                    if(!isAttach()) return;
                    refreshNation();
                }
            };
        }
        return nationCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nation.removeOnPropertyChangedCallback(getNationCallback());
    }
    private Observable.OnPropertyChangedCallback nationCallback;

    public SpellDetailTitleViewModel getSelf() {
        return this;
    }

    public boolean isSameProduct(SpellDetailTitleViewModel model) {
        // Two null products count as equal; otherwise the other model's product is compared with
        // equals.
        return model.product == null ? product == null : model.product.equals(product);
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_spell_detail_title;
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameProduct((SpellDetailTitleViewModel) o);
    }

    @Override
    public void onViewAttached(View view) {
        if(!Strings.isEmpty(nationImage.get())) {
            getView().getBinding().nationText.setTextWithIcon(nationImage.get(), nationName.get());
        }else {
            getView().getBinding().nationText.setText(nationName.get());
        }
        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // stay on.
        getView().getBinding().tvBuyAlone.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
