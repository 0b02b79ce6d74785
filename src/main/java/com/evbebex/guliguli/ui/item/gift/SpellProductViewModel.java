/*
 * Backs one row of the group-buy product list: the constructor copies name, price, description,
 * media, group-buy size, success count and price, and the nation field for the brand,
 * onViewAttached fills nation image and name from that nation, and a click opens product detail by
 * the stored product id.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.SpellItemBinding;
import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

/**
 * 首页拼购列表
 */

public class SpellProductViewModel extends BaseViewModel<ViewInterface<SpellItemBinding>> implements IDiffComparator {
    public ObservableField<String> mediaUrl = new ObservableField<>();
    public ObservableField<String> groupBuySize = new ObservableField<>();
    public ObservableField<String> groupBuyPrice = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> groupBuySuccessNum = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> nationImage = new ObservableField<>();
    public ObservableField<String> nationName = new ObservableField<>();
    public ObservableField<NationEntity> nation = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();

    private int productId;

    private ProductEntity product;

    public SpellProductViewModel(ProductEntity product) {
        this.product = product;

        if (product != null) {
            price.set(product.getPrice());
            name.set(product.getName());
            productId = product.getId();
            description.set(product.getDescription());
            if (product.getGroupBuy() != null) {
                // Size and success count are turned into strings for text bindings; all three
                // group-buy fields stay unset without a group-buy offer.
                groupBuySize.set(product.getGroupBuy().getSize() + "");
                groupBuySuccessNum.set(product.getGroupBuy().getSuccessNum() + "");
                groupBuyPrice.set(product.getGroupBuy().getPrice());
            }
            if (product.getMedia() != null) {
                mediaUrl.set(product.getMedia().url);
            }
            if (product.getBrand() != null) {
                // Replaces the field with the nation cache's field for the brand's nation id,
                // which onViewAttached later reads.
                nation = NationCache.getInstance().getNation(product.getBrand().getNationId());
            }
        }
    }

    /**
     * Uses the id captured at construction, which stays 0 when the product was null.
     */
    public void openDetail() {
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), productId));
    }

    /**
     * Data equality follows ProductEntity.equals between the two wrapped products.
     */
    public boolean isSameProduct(SpellProductViewModel item) {
        return item.product.equals(product);
    }

    public void onClick() {
        openDetail();
    }

    public SpellProductViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameProduct((SpellProductViewModel) o);
    }

    /**
     * Nation image and name are copied only when the brand and its nation are present; otherwise
     * both fields keep their previous values.
     */
    @Override
    public void onViewAttached(View view) {
        if (product != null && product.getBrand() != null) {
            if (product.getBrand().getNation() != null) {
                nationImage.set(nation.get().getImage());
                nationName.set(nation.get().getName());
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_spell;
    }
}
