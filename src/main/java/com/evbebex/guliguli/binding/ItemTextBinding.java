/*
 * Binds one TabViewModel to a single TextView in a LinearLayout row, setting the text from title
 * and the text color from colorRes. setItem, setVariable and the item's change callbacks only OR a
 * bit into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the same lock, then writes the view.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.ui.item.gift.TabViewModel;

import io.android.library.ui.bindingadapter.textview.BindingTextAdapter;

public class ItemTextBinding extends TextItemBindingBase {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the item changed and 0x2 asks for a full refresh. The constructor's
     * invalidateAll replaces the starting -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewIds = null;
    }

    public ItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is handled. Any other id returns false, so the caller knows the value was
        // ignored.
        if (3 == variableId) {
            setItem((TabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TabViewModel item) {
        // Moves observable slot 0 from the previous item to this one, so later changes on it reach
        // onItemChanged.
        updateRegistration(0, item);
        this.itemViewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((TabViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(TabViewModel item, int fieldId) {
        // Field id 0 means all properties changed. Other property ids are not tracked and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while the view is
        // being written then sets new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemText = null;
        int itemTextColor = 0;
        TabViewModel item = itemViewModel;

        // Mask 0x3 covers both the item bit and the refresh bit, so either one rereads title and
        // colorRes. With a null item, the text stays null and the color stays 0.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.title
                itemText = item.title;
                // read item.colorRes
                itemTextColor = item.colorRes;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingTextAdapter.onBindTextColorRes(this.textView, itemTextColor);
            TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
