/*
 * Binds a catalog row to a CartCatalogViewModel: the model's checked flag drives the divider
 * through BindingViewAdapter.onBindVisible, and its title fills the label. setItem, or a change in
 * the model or either field, sets dirty bits and requests a rebind. executeBindings then clears
 * the bits and updates only the affected view, with no listeners or id-mapped views involved.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

public class VisibleItemBindingImpl extends VisibleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView labelText;
    /**
     * Bits: 0x1 checked flag, 0x2 title, 0x4 item, 0x8 full refresh. It starts at -1 until
     * invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1;

    public VisibleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private VisibleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 checked, 1 title, 2 item. The three views come from array
        // indexes 0 to 2.
        super(bindingComponent, root, 3
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks that executeBindings uses, so a full refresh rebinds both the
            // divider and the label.
            dirtyFlags = 0x8L;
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
        // Only id 3 is handled; any other id returns false.
        if (3 == variableId) {
            setItem((com.evbebex.guliguli.cart.CartCatalogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onItemChanged((com.evbebex.guliguli.cart.CartCatalogViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(com.evbebex.guliguli.cart.CartCatalogViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.evbebex.guliguli.cart.CartCatalogViewModel Item) {
        // Registered in slot 2, so the model's own notifications reach onItemChanged and set the
        // same 0x4 bit as here.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes made during the pass trigger
        // another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemLabelGet = null;
        // Stays false when there is no item or checked field, and that false is what reaches the
        // divider.
        boolean itemVisibleGet = false;
        com.evbebex.guliguli.cart.CartCatalogViewModel item = this.item;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a title change alone gives 0x2. 0x2 & 0xd is 0, so the checked flag is not
            // re-read and the divider is left as it is, while 0x2 & 0xe runs the label section.
            if ((dirtyFlags & 0xdL) != 0) {

                ObservableBoolean visible = null;
                if (item != null) {
                    // read item.checked
                    visible = item.checked;
                }
                // Re-registering follows a replaced checked field and clears the slot when the
                // item is null.
                updateRegistration(0, visible);


                if (visible != null) {
                    // read item.checked.get()
                    itemVisibleGet = visible.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                ObservableField<String> label = null;
                if (item != null) {
                    // read item.title
                    label = item.title;
                }
                // The title gets the same re-registration, so a null item leaves the label text
                // null.
                updateRegistration(1, label);


                if (label != null) {
                    // read item.title.get()
                    itemLabelGet = label.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingViewAdapter.onBindVisible(this.divider, itemVisibleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.labelText, itemLabelGet);
        }
    }
}
