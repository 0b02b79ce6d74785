/*
 * Binds an EmptyViewModel to a layout holding an image and a title, showing item.icon in
 * coverImage and item.text in titleText. The item and each of those two fields has its own
 * observable slot, and a change sets one dirty bit: 0x1 text, 0x2 icon, 0x4 item, with 0x8 for
 * invalidateAll. executeBindings recomputes and writes only the groups whose mask is hit,
 * re-registering the field observables as it reads them, so a field object swapped on the item is
 * followed.
 */
package com.evbebex.guliguli.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CoverItemBinding extends com.evbebex.guliguli.binding.ItemCoverBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final TextView titleText;

    public CoverItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root LinearLayout, which is handed to the base class as container, 1
        // coverImage and 2 titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CoverItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 holds item.text, 1 item.icon and 2 the item.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            );
        // container is the mapped root view; its binding tag is cleared like the others.
        this.container.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both group masks (0xd and 0xe), so the first pass fills both image and
                // title.
                mDirtyFlags = 0x8L;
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
        // 3 is the only accepted variable id; any other returns false and leaves item unchanged.
        if (3 == variableId) {
            setItem((com.evbebex.guliguli.viewmodel.common.EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evbebex.guliguli.viewmodel.common.EmptyViewModel Item) {
        // Slot 2 watches the new item; slots 0 and 1 move to its fields once executeBindings reads
        // them.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are fixed by the updateRegistration calls in setItem and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCoverChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onItemChanged((com.evbebex.guliguli.viewmodel.common.EmptyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> ObservableItem, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole observable, marks 0x1; other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCoverChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> ObservableItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemChanged(com.evbebex.guliguli.viewmodel.common.EmptyViewModel ObservableItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Snapshot and clear under the lock, so a change during this pass is kept for the
            // next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitleGet = null;
        com.evbebex.guliguli.viewmodel.common.EmptyViewModel item = this.item;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> itemCover = null;
        android.graphics.drawable.Drawable itemCoverGet = null;

        // 0xf covers every bit that can be set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is invalidate, item or text. For example, setting a new title on item.text marks
            // only 0x1, so this group runs, 0x1 misses 0xe, and the image is left alone.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (item != null) {
                        // read item.text
                        itemTitle = item.text;
                    }
                    // Re-registers slot 0 on the current text observable, or clears it when item
                    // is null.
                    updateRegistration(0, itemTitle);


                    // With a null item or null text, titleText receives null.
                    if (itemTitle != null) {
                        // read item.text.get()
                        itemTitleGet = itemTitle.get();
                    }
            }
            // 0xe is invalidate, item or icon.
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (item != null) {
                        // read item.icon
                        itemCover = item.icon;
                    }
                    updateRegistration(1, itemCover);


                    if (itemCover != null) {
                        // read item.icon.get()
                        itemCoverGet = itemCover.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null drawable, from a null item, null icon field or empty icon, is passed on
            // unchanged.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverImage, itemCoverGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
