/*
 * Binds a brand list entry to a BrandCompanyViewModel on top of IconTitleBinding, showing the
 * model's name in titleView and its brand image in iconView. setItem, or a change in the model or
 * its name and image fields, sets dirty bits and requests a rebind. executeBindings then clears
 * the bits and updates only the affected views. No click handling is attached.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ProductItemBindingImpl extends IconTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These two ids carry no binding expressions, so they are mapped to array slots 3 and 4
        // and passed to the base class constructor.
        viewIds.put(R.id.tv_country, 3);
        viewIds.put(R.id.tv_sell, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    /**
     * Bits: 0x1 item, 0x2 name field, 0x4 brand image field, 0x8 full refresh. It starts at -1
     * until invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1;

    public ProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 item, 1 name, 2 brand image. Here the item sits in slot 0,
        // while the cart bindings use slot 1 for it.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1]
                , (com.evbebex.guliguli.view.widget.ImageTextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleView is kept here instead of being passed to the base class, and it is the view
        // that shows the name.
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 3 is handled, and a value that is not a BrandCompanyViewModel fails the cast;
        // any other id returns false.
        if (3 == variableId) {
            setItem((com.evbebex.guliguli.viewmodel.brandhall.BrandCompanyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((com.evbebex.guliguli.viewmodel.brandhall.BrandCompanyViewModel) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onImageChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(com.evbebex.guliguli.viewmodel.brandhall.BrandCompanyViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageChanged(ObservableField<String> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.evbebex.guliguli.viewmodel.brandhall.BrandCompanyViewModel Item) {
        // The model is stored in the inherited viewModel field, which executeBindings reads back.
        // Registering it in slot 0 routes its own notifications to onItemChanged.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        java.lang.String itemTitleGet = null;
        java.lang.String imageGet = null;
        com.evbebex.guliguli.viewmodel.brandhall.BrandCompanyViewModel item = this.viewModel;

        // Example: a name change alone gives 0x2. 0x2 & 0xb runs the name section, while 0x2 & 0xd
        // is 0, so the image is left alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                ObservableField<String> itemTitle = null;
                if (item != null) {
                    // read item.name
                    itemTitle = item.name;
                }
                // Re-registering follows a replaced name field. With no item the slot is cleared
                // and the text is set to null.
                updateRegistration(1, itemTitle);


                if (itemTitle != null) {
                    // read item.name.get()
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> image = null;
                if (item != null) {
                    // read item.brandImage
                    image = item.brandImage;
                }
                // The brand image works the same way; a null item passes a null URL, together with
                // two null drawables, to the image adapter.
                updateRegistration(2, image);


                if (image != null) {
                    // read item.brandImage.get()
                    imageGet = image.get();
                }
            }
        }
        if ((0xdL & dirtyFlags) != 0) {

            BindingImageAdapter.onBindImageUrl(this.iconView, imageGet, (Drawable) null, (Drawable) null);
        }
        if ((0xbL & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemTitleGet);
        }
    }
}
