/*
 * Binds a price control to a CartActionViewModel, showing the model's count field through the
 * str_price format and sending clicks on the two controls to the model. setItem and field changes
 * set dirty bits and request a rebind. executeBindings then clears the bits and refreshes the
 * text, and it attaches the click listeners only on a full refresh.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evbebex.guliguli.R;

public class PriceControlBindingImpl extends PriceControlBinding implements com.evbebex.guliguli.click.PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener increaseListener;
    @Nullable
    private final android.view.View.OnClickListener decreaseListener;
    /**
     * Bits: 0x1 count field, 0x2 item, 0x4 full refresh with listeners. It starts at -1 until
     * invalidateAll in the constructor sets 0x4.
     */
    private long dirtyFlags = -1;

    public PriceControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private PriceControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for the count field and 1 for the item. The views come from
        // array indexes 1 to 3, and the root layout is at index 0.
        super(bindingComponent, root, 2
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.decreaseButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.increaseText.setTag(null);
        setRootTag(root);
        // listeners
        increaseListener = new com.evbebex.guliguli.click.PositionClickListener(this, 2);
        // The numbers match onPositionClick: 2 for the increase text and 1 for the decrease
        // button.
        decreaseListener = new com.evbebex.guliguli.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled, and a value that is not a CartActionViewModel fails the cast; any
        // other id returns false.
        if (3 == variableId) {
            setItem((com.evbebex.guliguli.cart.CartActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPriceChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onItemChanged((com.evbebex.guliguli.cart.CartActionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPriceChanged(ObservableField<String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(com.evbebex.guliguli.cart.CartActionViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.evbebex.guliguli.cart.CartActionViewModel Item) {
        // Slot 1 is registered before the field is stored, so the item's own notifications reach
        // onItemChanged, which sets the same 0x2 bit.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so updates that arrive during the
            // pass schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemPriceGet = null;
        String stringFormatStrItemPriceGet = null;
        com.evbebex.guliguli.cart.CartActionViewModel item = this.item;

        // Mask 0x7 covers the count field, the item and a full refresh, so any pending bit
        // re-reads the text; for example, 0x2 from setItem gives 0x2 & 0x7 = 0x2.
        if ((dirtyFlags & 0x7L) != 0) {

            ObservableField<String> itemPrice = null;
            if (item != null) {
                // read item.count
                itemPrice = item.count;
            }
            // Re-registering follows a replaced count field. A null item clears the slot and
            // passes null into the str_price format.
            updateRegistration(0, itemPrice);


            if (itemPrice != null) {
                // read item.count.get()
                itemPriceGet = itemPrice.get();
            }


            // read @string/str_price
            stringFormatStrItemPriceGet = priceText.getResources().getString(R.string.str_price, itemPriceGet);
        }
        // Only a full refresh (0x4) attaches the listeners, once after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.decreaseButton.setOnClickListener(decreaseListener);
            this.increaseText.setOnClickListener(increaseListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.priceText, stringFormatStrItemPriceGet);
        }
    }


    @Override
    public final void onPositionClick(int position, View view) {
        com.evbebex.guliguli.cart.CartActionViewModel item = this.item;
        boolean javaLangObjectNull = false;


        javaLangObjectNull = (item) != (null);
        // 1, the decrease button, calls toggle, and 2, the increase text, calls runAction; both do
        // nothing while no item is set.
        switch (position) {
            case 1: {

                if (javaLangObjectNull) {


                    item.toggle();
                }
                break;
            }
            case 2: {

                if (javaLangObjectNull) {


                    item.runAction();
                }
                break;
            }
        }
    }
}
