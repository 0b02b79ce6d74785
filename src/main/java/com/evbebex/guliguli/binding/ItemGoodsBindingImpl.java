/*
 * Binds one OrderItemViewModel to a goods row and routes its two click targets back to the view
 * model. Observable attribute, quantity, subtotal, image and actionLabel fill nameText,
 * numberText, priceText, image and actionText, while canRefund drives actionText's visibility.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears the bits and touches only the views whose masks they hit. Two
 * PositionClickListener objects get this binding as callback with ids 1 and 2, and onPositionClick
 * reads the current view model when a click arrives.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.aftersale.OrderItemViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ItemGoodsBindingImpl extends ItemGoodsBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_name is reached by id rather than by binding tag. It takes slot 6, after the
        // tagged views 0 to 5, which is why mapBindings is sized 7 and tagView reads bindings[6].
        sViewsWithIds.put(R.id.tv_name, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView numberText;
    @NonNull
    private final TextView actionText;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    /**
     * A set bit marks views that still need an update. The constructor's invalidateAll replaces
     * the -1 start value with 0x80.
     */
    private long mDirtyFlags = -1;
    
    public ItemGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.evbebex.guliguli.view.widget.ImageTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // initialize fields
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText = (android.widget.TextView) bindings[4];
        this.numberText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[5];
        // Clears the layout tag that mapBindings used to find each view.
        this.actionText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        // Attaches this binding to the root view so it can be found from the view.
        setRootTag(root);
        // listeners
        this.callback1 = new PositionClickListener(this, 1);
        this.callback2 = new PositionClickListener(this, 2);
        // Sets 0x80, the only bit that makes executeBindings attach the two click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set; every mask below includes 0x80, so this
                // refreshes every view, re-registers every observable and reattaches the
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 is the only variable here. Other ids return false so the caller knows the value was
        // not taken, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        // 3: id of the viewModel variable
        if (3 == variableId) {
            setViewModel((OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderItemViewModel ViewModel) {
        // Moves the slot 2 listener from the old view model to the new one before the field is
        // replaced; null just removes it.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every field mask, so the next pass rereads and re-registers all six
            // observables. It does not reattach the click listeners, which need 0x80.
            mDirtyFlags |= 0x4L;
        }
        // Announces the viewModel property (id 3) to observers of this binding, then schedules the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration. For example, canRefund is
        // registered under slot 1, so its change reaches onChangeVisible and sets 0x2. A true
        // return makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((OrderItemViewModel) object, fieldId);
            case 3 :
                return onChangeCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangePrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only property id 0, the whole-object change that ObservableField and ObservableBoolean
        // send on set, is handled; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderItemViewModel ViewModel, int fieldId) {
        // For the view model, only a whole-object change (id 0) counts; a named property change
        // returns false and triggers no rebind.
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
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits under the setters' lock, so a change during this pass sets new
        // bits and brings another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null or false, so a null view model or field leaves its view with null text
        // and, for actionText, the visibility value false.
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelPriceGet = null;
        java.lang.Integer viewModelCountGet = null;
        boolean viewModelVisibleGet = false;
        java.lang.String countJavaLangString0 = null;
        java.lang.String viewModelImageGet = null;
        OrderItemViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableBoolean viewModelVisible = null;
        ObservableField<java.lang.Integer> viewModelCount = null;
        ObservableField<java.lang.String> viewModelPrice = null;
        ObservableField<java.lang.String> viewModelImage = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String priceJavaLangString0 = null;
        java.lang.String viewModelSubtitleGet = null;
                // 0xff covers all eight bits, so no field is read when nothing is dirty.
                if ((dirtyFlags & 0xffL) != 0) {


                    // 0x85 is attribute (0x1), viewModel (0x4) or invalidate all (0x80). For
                    // example, setting attribute gives dirty bits 0x1, which hits only this mask
                    // and the matching 0x85 write below, so only nameText is rewritten.
                    if ((dirtyFlags & 0x85L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.attribute
                            viewModelTitle = viewModel.attribute;
                        }
                        // Registers slot 0 on the field the view model now holds and drops any
                        // listener on an earlier field; null clears the slot.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.attribute.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                    }
                    // canRefund is read as a primitive; without a view model or field it stays
                    // false.
                    if ((dirtyFlags & 0x86L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.canRefund
                                viewModelVisible = viewModel.canRefund;
                            }
                        updateRegistration(1, viewModelVisible);


                            if (viewModelVisible != null) {
                                // read viewModel.canRefund.get()
                                viewModelVisibleGet = viewModelVisible.get();
                            }
                    }
                    // The count is formatted even when it is null, in which case null is passed as
                    // the format argument.
                    if ((dirtyFlags & 0x8cL) != 0) {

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
                        countJavaLangString0 = numberText.getResources().getString(R.string.str_num_d, viewModelCountGet);
                    }
                    // Subtotal is formatted through str_price the same way, after bits 0x10, 0x4
                    // or 0x80.
                    if ((dirtyFlags & 0x94L) != 0) {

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
                    if ((dirtyFlags & 0xa4L) != 0) {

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
                    // 0xc4 covers actionLabel (0x40), viewModel and invalidate all; this text goes
                    // to actionText, which canRefund shows or hides.
                    if ((dirtyFlags & 0xc4L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.actionLabel
                                viewModelSubtitle = viewModel.actionLabel;
                            }
                        updateRegistration(6, viewModelSubtitle);


                            if (viewModelSubtitle != null) {
                                // read viewModel.actionLabel.get()
                                viewModelSubtitleGet = viewModelSubtitle.get();
                            }
                    }
                }
                // View writes sit after all reads and reuse the same masks, so each view changes
                // only when one of its sources did.
                if ((dirtyFlags & 0xa4L) != 0) {

                    BindingImageAdapter.onBindImageUrl(this.image, viewModelImageGet, (Drawable) null, (Drawable) null);
                }
                // Listeners are attached only on a full invalidation, which the constructor
                // requests; they never need swapping because the view model is looked up on each
                // click.
                if ((dirtyFlags & 0x80L) != 0) {

                    this.actionText.setOnClickListener(callback2);
                    this.rootLayout.setOnClickListener(callback1);
                }
                if ((dirtyFlags & 0x8cL) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, countJavaLangString0);
                }
                if ((dirtyFlags & 0x86L) != 0) {

                    // actionText's visibility follows canRefund and its text follows actionLabel,
                    // each under its own mask, so one can change without the other.
                    io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.actionText, viewModelVisibleGet);
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelSubtitleGet);
                }
                if ((dirtyFlags & 0x85L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
                }
                if ((dirtyFlags & 0x94L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceJavaLangString0);
                }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View view) {
        // 1: root layout clicked, 2: action text clicked
        switch (sourceId) {
            // A root layout click calls onProductClick on the current view model; with no view
            // model the click is ignored.
            case 1: {
                // localize variables for thread safety
                OrderItemViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onProductClick();
                }
                break;
            }
            // An actionText click calls onAfterSaleClick the same way; any other id matches no
            // case and does nothing.
            case 2: {
                // localize variables for thread safety
                OrderItemViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAfterSaleClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.attribute
        flag 1 (0x2L): viewModel.canRefund
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.quantity
        flag 4 (0x10L): viewModel.subtotal
        flag 5 (0x20L): viewModel.image
        flag 6 (0x40L): viewModel.actionLabel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
