/*
 * Binds a ProductExchangeViewModel to a shop item row and forwards clicks on priceText to the
 * model's runAction. It uses a dirty-bit scheme: setShop or a change callback ORs a bit into
 * mDirtyFlags and requests a rebind. Bit 1<<n marks local slot n (slot 3 is the model itself), and
 * 0x40 marks a full refresh. executeBindings takes and clears the bits, re-reads and re-registers
 * only the fields whose masks match, then updates the views. priceText carries most of the state:
 * its text comes from attribute, its enabled state from visible, its visibility from selected, and
 * its click listener is attached on full refreshes.
 */
package com.evbebex.guliguli.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.ProductExchangeViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ShopItemBindingImpl extends ShopItemBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 4 is found by id; slots 0 to 3 are located by mapBindings itself.
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ShopItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 5-slot array holding the root at index 0 and four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShopItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local field slots (0 to 5) for the observables registered in
        // executeBindings. Array slot 3 becomes nameText and slot 4 becomes imageText.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.evbebex.guliguli.view.widget.ImageTextView) bindings[4]
        );
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new PositionClickListener(this, 1);
        // mCallback0 is already built at this point, so the full bind queued by invalidateAll
        // attaches it to priceText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40. Every mask in executeBindings includes it, and 0x40 alone is also
            // what re-attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is routed to setShop; any other id reports false.
        if (3 == variableId) {
            setShop((ProductExchangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(@Nullable ProductExchangeViewModel Shop) {
        // Listens on the model itself in slot 3, then sets 0x8. Every field mask includes 0x8, so
        // all five fields are re-read for the new model.
        updateRegistration(3, Shop);
        this.viewModel = Shop;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Announces the property change to observers of this binding before queueing the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateRegistration. true asks for a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVisibleFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeShop((ProductExchangeViewModel) object, fieldId);
            case 4:
                return onChangeImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeName(android.databinding.ObservableField<java.lang.String> ShopName, int fieldId) {
        // fieldId 0 is the whole-object notification an observable sends when set; other ids are
        // ignored and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> ShopAttribute, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4, from selected, drives the visibility of priceText.
     */
    private boolean onChangeVisibleFlag(android.databinding.ObservableBoolean ShopSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShop(ProductExchangeViewModel Shop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10, from imageUrl, triggers a new image load into coverImage.
     */
    private boolean onChangeImageUrl(android.databinding.ObservableField<java.lang.String> ShopImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20, from visible, drives the enabled state of priceText.
     */
    private boolean onChangeEnabled(android.databinding.ObservableBoolean ShopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so a change made during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ShopNameGet = null;
        java.lang.String ShopAttributeGet = null;
        boolean ShopSelectedGet = false;
        // Local copy, so the whole pass reads one model throughout.
        ProductExchangeViewModel Shop = viewModel;
        java.lang.String ShopImageUrlGet = null;
        boolean ShopVisibleGet = false;

        // 0x7f covers all seven bits. For example, when only imageUrl changes (0x10), only the
        // 0x58 block runs, since 0x58 = 0x40 | 0x10 | 0x8.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                ObservableField<String> ShopName = null;
                if (Shop != null) {
                    // read Shop.name
                    ShopName = Shop.name;
                }
                // Moves the listener to the current model's name field, or removes it when there
                // is no model or no field.
                updateRegistration(0, ShopName);

                if (ShopName != null) {
                    // read Shop.name.get()
                    ShopNameGet = ShopName.get();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                ObservableField<String> ShopAttribute = null;
                if (Shop != null) {
                    // read Shop.attribute
                    ShopAttribute = Shop.attribute;
                }
                updateRegistration(1, ShopAttribute);

                if (ShopAttribute != null) {
                    // read Shop.attribute.get()
                    ShopAttributeGet = ShopAttribute.get();
                }
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableBoolean ShopSelected = null;
                if (Shop != null) {
                    // read Shop.selected
                    ShopSelected = Shop.selected;
                }
                updateRegistration(2, ShopSelected);

                if (ShopSelected != null) {
                    // read Shop.selected.get()
                    ShopSelectedGet = ShopSelected.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableField<String> ShopImageUrl = null;
                if (Shop != null) {
                    // read Shop.imageUrl
                    ShopImageUrl = Shop.imageUrl;
                }
                updateRegistration(4, ShopImageUrl);

                if (ShopImageUrl != null) {
                    // read Shop.imageUrl.get()
                    ShopImageUrlGet = ShopImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean ShopVisible = null;
                if (Shop != null) {
                    // read Shop.visible
                    ShopVisible = Shop.visible;
                }
                updateRegistration(5, ShopVisible);

                if (ShopVisible != null) {
                    // read Shop.visible.get()
                    ShopVisibleGet = ShopVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Null is passed for both drawable arguments of onBindImageUrl, and a null URL is
            // passed on unchanged.
            Drawable placeholder = (Drawable) null;
            BindingImageAdapter.onBindImageUrl(this.coverImage, ShopImageUrlGet, placeholder, placeholder);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, ShopNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The enabled state and the visibility of priceText come from two different flags:
            // visible and selected.
            this.priceText.setEnabled(ShopVisibleGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            BindingViewAdapter.onBindVisible(this.priceText, ShopSelectedGet);
        }
        // The listener does not depend on the model, so it is set only on a full refresh and not
        // on each model change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.priceText.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.priceText, ShopAttributeGet);
        }
    }

    @Override
    public final void onPositionClick(int id, android.view.View view) {
        // localize variables for thread safety
        ProductExchangeViewModel shop = viewModel;

        boolean shopJavaLangObjectNull = (shop) != (null);
        if (shopJavaLangObjectNull) {
            shop.runAction();
        }
    }
}
