/*
 * Binds a layout of a root and two clickable views to a HomeSearchViewModel held in the base
 * class's item field. The constructor maps three views, creates two PositionClickListeners and
 * invalidates, so the first executeBindings attaches them to secondLayout and labelText. A click
 * goes to onPositionClick, which reads item at that moment and calls openSearch or
 * requireLoginForSign. mDirtyFlags uses 0x1 for item changes and 0x2 for a full invalidation; no
 * item value is written to any view.
 */
package com.evbebex.guliguli.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.entry.search.HomeSearchViewModel;

public class ClickableItemBinding extends com.evbebex.guliguli.binding.ItemBaseBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout firstLayout;
    @NonNull
    private final android.widget.LinearLayout secondLayout;
    @NonNull
    private final TextView labelText;
    // listeners
    @Nullable
    private final View.OnClickListener signClickListener;
    @Nullable
    private final View.OnClickListener searchClickListener;

    public ClickableItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 the root layout, 1 secondLayout and 2 labelText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickableItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, which setItem registers the item in.
        super(bindingComponent, root, 1
            );
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        signClickListener = new PositionClickListener(this, 2);
        searchClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 drives work in executeBindings, where it attaches the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted; anything else returns false and leaves item
        // unchanged.
        if (3 == variableId) {
            setItem((HomeSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable HomeSearchViewModel Item) {
        // Re-registers slot 0 on the new item, dropping observation of the previous one.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((HomeSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(HomeSearchViewModel Item, int fieldId) {
        switch (fieldId) {
            // A whole-object change of the item marks 0x1 and returns true; other property ids
            // return false and cause no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock keeps a change made during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        HomeSearchViewModel item = this.item;
        // An item change (0x1) alone skips this block, since clicks read this.item directly and
        // nothing else depends on it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.labelText.setOnClickListener(signClickListener);
            this.secondLayout.setOnClickListener(searchClickListener);
        }
    }

    @Override
    public final void onPositionClick(int position, View callbackView) {
        HomeSearchViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;


        // With a null item every click is ignored.
        itemJavaLangObjectNull = (item) != (null);
        switch(position) {
            case 1: {
                if (itemJavaLangObjectNull) {
                    item.openSearch();
                }
                break;
            }
            case 2: {
                if (itemJavaLangObjectNull) {
                    item.requireLoginForSign();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
