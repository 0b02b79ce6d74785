/*
 * Binds one group-spell list item's views to a GroupSpellViewModel and forwards two clicks back to
 * it. setViewModel, or a change in one of the model's observable fields, sets a bit in mDirtyFlags
 * and schedules a rebind. executeBindings then takes a snapshot of the bits, re-reads only the
 * affected fields, re-registers them for change callbacks and writes the matching views. The
 * included count-down layout is its own binding, and invalidation, pending checks, the lifecycle
 * owner and execution are all passed on to it. Clicks go through PositionClickListener to
 * onPositionClick, which looks up the current model at click time.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.view.widget.ImageTextView;
import com.evbebex.guliguli.ui.item.gift.GroupSpellViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Implements PositionClickCallback so both item listeners share one handler, told apart by the
 * position id each listener was built with.
 */
public class MineSpellItemBindingImpl extends GroupSpellBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Records that view slot 10 holds an include whose root is stored in slot 12, inflated from
     * item_mine_spell_count_down; the 16 is the size of the bindings array, slots 0 to 15.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(10,
                new String[] {"item_mine_spell_count_down"},
                new int[] { 12 },
                new int[] { R.layout.item_mine_spell_count_down });
        // Views found by id rather than by tag, with the array slots they go into; the three icons
        // are handed to the parent constructor from slots 13 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon3, 13);
        sViewsWithIds.put(R.id.icon2, 14);
        sViewsWithIds.put(R.id.icon1, 15);
    }

    /**
     * Views bound directly by this class; each digit suffix is the view's slot in the bindings
     * array.
     */
    private final CardView mboundView0;
    private final FrameLayout mboundView1;
    private final LinearLayout mboundView10;
    private final TextView mboundView11;
    private final ImageView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // one bit per observed field, 0x800 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 16-slot array, which the private constructor
     * unpacks by slot.
     */
    public MineSpellItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MineSpellItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable slots, matching onFieldChange ids 0 to 10; the
        // icons, the include binding and nameText are passed to the GroupSpellBinding constructor.
        super(bindingComponent, root, 11
                , (ImageView) bindings[15]
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (SpellCountDownBinding) bindings[12]
                , (ImageTextView) bindings[3]
                );
        this.mboundView0 = (CardView) bindings[0];
        // Each captured view has its tag cleared once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameText.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Leaves only the full-rebind bit set, so the first executeBindings reads every field and
        // attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any partial bits, because 0x800 alone already
                // selects every block in executeBindings.
                mDirtyFlags = 0x800L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately or its
        // text would not be redrawn.
        countDown.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any of this binding's bits is set or if the include still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (countDown.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false, so the caller knows nothing
        // was set.
        if (3 == variableId) {
            setViewModel((GroupSpellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupSpellViewModel ViewModel) {
        // Local slot 8 watches the model object itself; re-registering moves that watch from the
        // old model to the new one.
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of all nine field masks in executeBindings, so a new model makes every
            // field be read again.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include is a separate binding, so it is given the same lifecycle owner.
        this.countDown.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from local slot N goes to the handler that owns bit 1<<N, for example slot 8 to
        // 0x100. Each handler records only fieldId 0, meaning the whole object changed, and
        // returns false for any other property id, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onPriceTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSuccessVisibleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onIncludeChanged((SpellCountDownBinding) object, fieldId);
            case 3 :
                return onProductNameChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onQuantityChanged((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onPriceLabelChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onProductImageChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onAttributesTextChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onViewModelChanged((GroupSpellViewModel) object, fieldId);
            case 9 :
                return onProcessingVisibleChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onFailedVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onPriceTextChanged(ObservableField<String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSuccessVisibleChanged(ObservableBoolean ViewModelSuccessVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is not in the 0xffb gate in executeBindings, so it causes no model reads; the
     * include is run at the end of every pass anyway.
     */
    private boolean onIncludeChanged(SpellCountDownBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductNameChanged(ObservableField<String> ViewModelProductName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onQuantityChanged(ObservableField<Integer> ViewModelQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceLabelChanged(ObservableField<String> ViewModelPriceLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductImageChanged(ObservableField<String> ViewModelProductImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onAttributesTextChanged(ObservableField<String> ViewModelAttributesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(GroupSpellViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onProcessingVisibleChanged(ObservableBoolean ViewModelProcessingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onFailedVisibleChanged(ObservableBoolean ViewModelFailedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a field change that arrives during the
        // pass sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block below uses the same model even if setViewModel
        // runs during the pass.
        GroupSpellViewModel viewModel = this.viewModel;
        // These defaults stand when the model or the field is null: null text and false
        // visibility.
        String viewModelPriceText = null;
        boolean viewModelSuccessVisible = false;
        String viewModelProductName = null;
        String stringValueOfQuantity = null;
        String viewModelPriceLabel = null;
        String viewModelProductImage = null;
        String viewModelAttributesText = null;
        boolean viewModelProcessingVisible = false;
        boolean viewModelFailedVisible = false;

        // 0xffb is every bit from 0x1 to 0x800 except 0x4, so any field, model or full-rebind
        // change enters the read phase.
        if ((dirtyFlags & 0xffbL) != 0) {
            // Each mask is the field's own bit plus 0x100 (new model) and 0x800 (full rebind). For
            // example, a priceText change sets 0x1; 0x901 & 0x1 is nonzero, so only this block and
            // the write to mboundView4 below run.
            if ((dirtyFlags & 0x901L) != 0) {
                // read viewModel.priceText
                ObservableField<String> viewModelPriceText1 = viewModel != null ? viewModel.priceText : null;
                // Registering under slot 0 sends later changes of the current model's field to
                // onFieldChange case 0.
                updateRegistration(0, viewModelPriceText1);
                viewModelPriceText = viewModelPriceText1 != null ? viewModelPriceText1.get() : null;
            }
            if ((dirtyFlags & 0x902L) != 0) {
                // read viewModel.successVisible
                ObservableBoolean viewModelSuccessVisible1 = viewModel != null ? viewModel.successVisible : null;
                updateRegistration(1, viewModelSuccessVisible1);
                viewModelSuccessVisible = viewModelSuccessVisible1 != null ? viewModelSuccessVisible1.get() : false;
            }
            if ((dirtyFlags & 0x908L) != 0) {
                // read viewModel.productName
                ObservableField<String> viewModelProductName1 = viewModel != null ? viewModel.productName : null;
                updateRegistration(3, viewModelProductName1);
                viewModelProductName = viewModelProductName1 != null ? viewModelProductName1.get() : null;
            }
            if ((dirtyFlags & 0x910L) != 0) {
                // read viewModel.quantity
                ObservableField<Integer> viewModelQuantity1 = viewModel != null ? viewModel.quantity : null;
                updateRegistration(4, viewModelQuantity1);
                // The quantity is null when the model or the field is null; it is passed unchanged
                // as the argument of the str_num_d string resource, looked up through
                // mboundView7's resources.
                Integer viewModelQuantity = viewModelQuantity1 != null ? viewModelQuantity1.get() : null;
                stringValueOfQuantity = mboundView7.getResources().getString(R.string.str_num_d, viewModelQuantity);
            }
            if ((dirtyFlags & 0x920L) != 0) {
                // read viewModel.priceLabel
                ObservableField<String> viewModelPriceLabel1 = viewModel != null ? viewModel.priceLabel : null;
                updateRegistration(5, viewModelPriceLabel1);
                viewModelPriceLabel = viewModelPriceLabel1 != null ? viewModelPriceLabel1.get() : null;
            }
            if ((dirtyFlags & 0x940L) != 0) {
                // read viewModel.productImage
                ObservableField<String> viewModelProductImage1 = viewModel != null ? viewModel.productImage : null;
                updateRegistration(6, viewModelProductImage1);
                viewModelProductImage = viewModelProductImage1 != null ? viewModelProductImage1.get() : null;
            }
            if ((dirtyFlags & 0x980L) != 0) {
                // read viewModel.attributesText
                ObservableField<String> viewModelAttributesText1 = viewModel != null ? viewModel.attributesText : null;
                updateRegistration(7, viewModelAttributesText1);
                viewModelAttributesText = viewModelAttributesText1 != null ? viewModelAttributesText1.get() : null;
            }
            // Processing and failed visibility use 0xb00 and 0xd00: their own bit, 0x200 or 0x400,
            // plus 0x100 and 0x800.
            if ((dirtyFlags & 0xb00L) != 0) {
                // read viewModel.processingVisible
                ObservableBoolean viewModelProcessingVisible1 = viewModel != null ? viewModel.processingVisible : null;
                updateRegistration(9, viewModelProcessingVisible1);
                viewModelProcessingVisible = viewModelProcessingVisible1 != null ? viewModelProcessingVisible1.get() : false;
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                // read viewModel.failedVisible
                ObservableBoolean viewModelFailedVisible1 = viewModel != null ? viewModel.failedVisible : null;
                updateRegistration(10, viewModelFailedVisible1);
                viewModelFailedVisible = viewModelFailedVisible1 != null ? viewModelFailedVisible1.get() : false;
            }
        }
        // The callbacks never change, so listeners are attached only on a full rebind; the model
        // they act on is read when the click happens.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.mboundView11.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // The include's container, mboundView10, is shown or hidden from processingVisible
            // through the library's visibility adapter.
            BindingViewAdapter.onBindVisible(this.mboundView10, viewModelProcessingVisible);
        }
        if ((dirtyFlags & 0x940L) != 0) {
            // The image URL is bound with null placeholder and error drawables.
            BindingImageAdapter.onBindImageUrl(this.mboundView2, viewModelProductImage, (Drawable) null, (Drawable) null);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelPriceText);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelPriceLabel);
        }
        if ((dirtyFlags & 0x980L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelAttributesText);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, stringValueOfQuantity);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            BindingViewAdapter.onBindVisible(this.mboundView8, viewModelFailedVisible);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            BindingViewAdapter.onBindVisible(this.mboundView9, viewModelSuccessVisible);
        }
        if ((dirtyFlags & 0x908L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelProductName);
        }
        // Runs the include's pending bindings in the same pass, after this item's own views have
        // been written.
        executeBindingsOn(this.countDown);
    }

    @Override
    public final void onPositionClick(int position, View callbackArg_0) {


        // Each branch reads the current model at click time and does nothing if it is null, so a
        // click before setViewModel is ignored.
        switch(position) {
            case 1: {
                // viewModel
                GroupSpellViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openProductDetail();
                }
                break;
            }
            case 2: {
                // viewModel
                GroupSpellViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onShareClick();
                }
                break;
            }
        }
    }

}
