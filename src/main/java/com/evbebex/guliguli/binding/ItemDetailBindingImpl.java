/*
 * Binds one OrderProductViewModel to a product row, showing its observable attribute, refundLabel,
 * quantity, subtotal and image fields in titleText, priceText2, countText, priceText and image.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and updates just the views whose masks they hit. Each
 * observable is registered under its own slot number, so a change callback can tell which field
 * fired.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.OrderProductViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ItemDetailBindingImpl extends ItemDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id, not by binding tag, go to array slots 6 and 7 after the six
        // tagged views (0 to 5), which is why mapBindings is sized 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_gift_tip, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView priceText2;
    /**
     * A set bit means the views fed by that source still need updating. The -1 start value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    
    public ItemDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns an array of 8 views, indexed by tag number
        // or by the slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, handled in onFieldChange. The array indexes
        // fix which view each public field receives; for example, bindings[3] becomes titleText
        // and bindings[2] becomes priceText.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.evbebex.guliguli.view.widget.ImageTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // initialize fields
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[4];
        this.countText.setTag(null);
        this.priceText2 = (android.widget.TextView) bindings[5];
        this.priceText2.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set; every mask in executeBindings includes 0x40,
                // so this one bit refreshes every view and re-registers every observable.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; it clears the flags when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 is the only variable in this layout. Any other id returns false so the caller knows
        // it was not taken, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        // 3: id of the viewModel variable
        if (3 == variableId) {
            setViewModel((OrderProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderProductViewModel ViewModel) {
        // Moves the slot 2 listener from the old view model to the new one before the field
        // changes; a null argument just removes it.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every field mask, so a new view model makes the next pass reread and
            // re-register all five observables.
            mDirtyFlags |= 0x4L;
        }
        // Announces the viewModel property (id 3) to observers of this binding, then schedules the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; for example, quantity is
        // registered under slot 3, so its change reaches onChangeCount and sets 0x8. A true return
        // makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((OrderProductViewModel) object, fieldId);
            case 3 :
                return onChangeCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangePrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only property id 0, the whole-object change that ObservableField sends on set, counts;
        // other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderProductViewModel ViewModel, int fieldId) {
        // For the view model itself, only a whole-object change (id 0) is caught; a change
        // announced for one named property returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(android.databinding.ObservableField<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(android.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(android.databinding.ObservableField<java.lang.String> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them under the same lock the setters use, so a change that
        // lands while views are being updated sets fresh bits and leads to another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null so that, when the view model or one of its fields is null, the
        // matching view is given null.
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelPriceGet = null;
        java.lang.Integer viewModelCountGet = null;
        java.lang.String countJavaLangString0 = null;
        java.lang.String viewModelImageGet = null;
        OrderProductViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableField<java.lang.Integer> viewModelCount = null;
        ObservableField<java.lang.String> viewModelPrice = null;
        ObservableField<java.lang.String> viewModelImage = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String priceJavaLangString0 = null;
        java.lang.String viewModelSubtitleGet = null;

        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x45 is attribute (0x1), viewModel (0x4) or invalidate all (0x40). For example,
                // a set on attribute gives dirty bits 0x1, which hits 0x45 but none of 0x46, 0x4c,
                // 0x54 or 0x64, so only titleText is reread and rewritten.
                if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attribute
                        viewModelTitle = viewModel.attribute;
                    }
                    // Registers slot 0 on the field the view model now holds and drops the
                    // listener on any earlier field; null clears the slot.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.attribute.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x46L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refundLabel
                            viewModelSubtitle = viewModel.refundLabel;
                        }
                    updateRegistration(1, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.refundLabel.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
                }
                // The count text is formatted even when quantity or its value is null, in which
                // case null is passed as the format argument.
                if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quantity
                        viewModelCount = viewModel.quantity;
                    }
                    updateRegistration(3, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.quantity.get()
                        viewModelCountGet = viewModelCount.get();
                    }


                    // read (@string/str_num_d, viewModel.quantity.get())
                    countJavaLangString0 = countText.getResources().getString(R.string.str_num_d, viewModelCountGet);
                }
                // Subtotal follows the same pattern: bits 0x10, 0x4 or 0x40 reread it and format
                // the result through str_price.
                if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtotal
                        viewModelPrice = viewModel.subtotal;
                    }
                    updateRegistration(4, viewModelPrice);


                    if (viewModelPrice != null) {
                        // read viewModel.subtotal.get()
                        viewModelPriceGet = viewModelPrice.get();
                    }


                    // read (@string/str_price, viewModel.subtotal.get())
                    priceJavaLangString0 = priceText.getResources().getString(R.string.str_price, viewModelPriceGet);
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.image
                            viewModelImage = viewModel.image;
                        }
                    updateRegistration(5, viewModelImage);


                        if (viewModelImage != null) {
                            // read viewModel.image.get()
                            viewModelImageGet = viewModelImage.get();
                        }
                }
        }
                // Writes come after all reads and reuse the same masks, so each view is touched
                // only when its own source, the view model or invalidate all is dirty.
                if ((dirtyFlags & 0x64L) != 0) {

                    // The image string is null when the view model or its image field is null.
                    BindingImageAdapter.onBindImageUrl(this.image, viewModelImageGet, (Drawable) null, (Drawable) null);
                }
                if ((dirtyFlags & 0x4cL) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countJavaLangString0);
                }
                if ((dirtyFlags & 0x46L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText2, viewModelSubtitleGet);
                }
                if ((dirtyFlags & 0x45L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
                }
                if ((dirtyFlags & 0x54L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceJavaLangString0);
                }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.attribute
        flag 1 (0x2L): viewModel.refundLabel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.quantity
        flag 4 (0x10L): viewModel.subtotal
        flag 5 (0x20L): viewModel.image
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
