/*
 * Wraps one address entity as a list item for the item_receive_address layout. The constructor
 * copies the entity's name, phone, full address and default flag into observable fields and keeps
 * the entity for later comparison. Chained setters store a click action and a change listener.
 * runClick and fireChange invoke them and print any exception instead of passing it on. For list
 * diffing, the item itself is the compare object, and two items hold equal data when their
 * entities are equal.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemBaseBinding3;
import com.evbebex.guliguli.entity.AddressEntity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class AddressItemViewModel extends BaseViewModel<ViewInterface<ItemBaseBinding3>> implements IDiffComparator {
    public ObservableField<String> fullName = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> fullAddress = new ObservableField<>();
    public ObservableBoolean isDefault = new ObservableBoolean(false);

    private AddressEntity entity;
    private int id;
    private Action clickAction;
    private Consumer<AddressItemViewModel> changeListener;

    public AddressItemViewModel(AddressEntity entity) {
        this.entity = entity;
        // With a null entity every observable keeps its initial value: empty text fields,
        // isDefault false and id 0.
        if (entity != null) {
            fullAddress.set(entity.getFullAddress());
            phone.set(entity.getPhone());
            fullName.set(entity.getFullName());
            // Only a value of exactly 1 marks the default address; 0 or any other number leaves
            // isDefault false.
            isDefault.set(entity.getIsDefault() == 1);
            id = entity.getId();
        }
    }

    public AddressItemViewModel setClickAction(Action clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public AddressItemViewModel setChangeListener(Consumer<AddressItemViewModel> changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    /**
     * Does nothing when no click action was set; an exception from the action is printed rather
     * than thrown to the caller.
     */
    public void runClick() {
        if (clickAction != null) {
            try {
                clickAction.run();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean isSameEntity(AddressItemViewModel other) {
        return other.entity.equals(entity);
    }

    /**
     * Passes this item to the listener, so a single listener shared by many items can tell which
     * address changed.
     */
    public void fireChange() {
        if (changeListener != null) {
            try {
                changeListener.accept(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public AddressEntity getEntity() {
        return entity;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    public AddressItemViewModel getSelf() {
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_receive_address;
    }

    @Override
    public boolean isDataEquals(Object object) {
        AddressItemViewModel other = (AddressItemViewModel) object;
        return isSameEntity(other);
    }

    @Override
    public void onViewAttached(View view) {
    }
}
