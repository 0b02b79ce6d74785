/*
 * Copies one message entity's image, product name, title, date and extend text into observable
 * fields for item_message_order_info. It also looks up a nation value in NationCache from the
 * message's nation. On attach, that nation value and the product name go together to the binding's
 * setTextWithIcon. List diffing uses the item itself as the compare object and compares the
 * wrapped entities with equals.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ImageTextBinding;
import com.evbebex.guliguli.entity.MessageEntity;
import com.evbebex.guliguli.helper.NationCache;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class MessageOrderInfoViewModel extends BaseViewModel<ViewInterface<ImageTextBinding>> implements IDiffComparator {
    public ObservableField<String> image = new ObservableField<>();
    public ObservableField<String> productName = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> date = new ObservableField<>();
    public ObservableField<String> extend = new ObservableField<>();
    private MessageEntity entity;
    private String nationName;

    public MessageOrderInfoViewModel(MessageEntity entity) {
        this.entity = entity;
        // A null entity leaves all fields empty and nationName null.
        if (this.entity != null) {
            image.set(entity.getImage());
            productName.set(entity.getProductName());
            title.set(entity.getTitle());
            date.set(entity.getDate());
            nationName = NationCache.getInstance().getNationImage(entity.getNation()).get();
            extend.set(entity.getExtend());
        }
    }

    public MessageOrderInfoViewModel getSelf() {
        return this;
    }

    /**
     * Equality comes from the entity's own equals, so two items built from equal entities count as
     * the same data.
     */
    public boolean isSameEntity(MessageOrderInfoViewModel other) {
        return other.entity.equals(entity);
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_message_order_info;
    }

    @Override
    public boolean isDataEquals(Object object) {
        MessageOrderInfoViewModel other = (MessageOrderInfoViewModel) object;
        return isSameEntity(other);
    }

    @Override
    public void onViewAttached(View view) {
        // The product name is read at attach time, so a later change to it shows only after the
        // next attach.
        getView().getBinding().imageTextView.setTextWithIcon(nationName, productName.get());
    }
}
