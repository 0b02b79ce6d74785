/*
 * Turns one collected-product entity into a list item for item_mine_collect. The constructor fills
 * the name, the formatted price and the image URL, and looks up a nation value in NationCache by
 * the brand's nation id. When the view attaches, that nation value and the name go together to the
 * binding's setTextWithIcon. A tap can open the product detail screen for the stored product id or
 * hand the item to an optional callback. Diffing treats two items as equal when their entities are
 * equal.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.CollectItemBinding;
import com.evbebex.guliguli.entity.CollectEntity;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;

public class CollectItemViewModel extends BaseViewModel<ViewInterface<CollectItemBinding>> implements IDiffComparator {
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();

    private CollectEntity entity;
    private String nationName;
    private Consumer<CollectItemViewModel> clickCallback;
    private int productId;

    public CollectItemViewModel(CollectEntity productEntity) {
        this.entity = productEntity;
        // A null entity leaves productId at 0 and all fields empty. The image URL is set only when
        // media exists, and nationName only when a brand exists; otherwise nationName stays null.
        if (entity != null) {
            productId = entity.getId();
            name.set(productEntity.getName());
            // The price is a format argument to the str_price resource, so the shown text follows
            // that resource's pattern rather than the raw value.
            priceText.set(getStringFormatArgs(R.string.str_price, productEntity.getPrice()));
            if (productEntity.getMedia() != null) {
                imageUrl.set(productEntity.getMedia().getUrl());
            }
            if (entity.getBrand() != null) {
                nationName = NationCache.getInstance().getNationImage(entity.getBrand().getNationId()).get();
            }
        }
    }

    public CollectItemViewModel setClickCallback(Consumer<CollectItemViewModel> clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public void openProductDetail() {
        // Opens the detail screen for the product id captured in the constructor, not one re-read
        // from the entity.
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), productId));
    }

    public boolean isSameEntity(CollectItemViewModel other) {
        return other.entity.equals(entity);
    }

    /**
     * Does nothing without a callback; an exception from the callback is printed and swallowed, so
     * the click handler never throws.
     */
    public void fireClick() {
        if (clickCallback != null) {
            try {
                clickCallback.accept(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public CollectEntity getEntity() {
        return entity;
    }

    public CollectItemViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mine_collect;
    }

    @Override
    public boolean isDataEquals(Object object) {
        CollectItemViewModel other = (CollectItemViewModel) object;
        return isSameEntity(other);
    }

    @Override
    public void onViewAttached(View view) {
        // The name is read from the observable at attach time, so a later change to name reaches
        // this text only on the next attach.
        getView().getBinding().imageView.setTextWithIcon(nationName, name.get());
    }
}
