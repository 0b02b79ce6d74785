/*
 * Keeps a return-shipment form in step with a ReturnLogisticsViewModel through a bit set of dirty
 * flags. Observable changes and setViewModel set bits. executeBindings takes and clears those bits
 * under the lock, refreshes only the views they reach, then binds the header include. A typed
 * tracking number flows back through an inverse listener into shippingSn. Clicks come back through
 * onPositionClick, which calls into the view model by position.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.checkout.ReturnLogisticsViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds a ReturnLogisticsViewModel: the chosen carrier (a click opens the picker), the tracking
 * number two-way and the submit click.
 */
public class ActivityReturnGoodsLogisticsBindingImpl extends ActivityReturnGoodsLogisticsBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: root layout 0, carrier text 1, tracking input 2 and submit text 3.
        // The header include is slot 4, placed inside slot 0's layout. No view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {4},
                new int[] {R.layout.include_header});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView expressText;
    @NonNull
    private final EditText shippingInput;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener expressTextClickListener;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of shippingInput into viewModel.shippingSn.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener shippingInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(shippingInput);
            ReturnLogisticsViewModel viewModel = ActivityReturnGoodsLogisticsBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.shippingSn;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x10,
     * which on its own still passes every mask in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityReturnGoodsLogisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into the five slots that the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityReturnGoodsLogisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed: header 0, expressName 1, shippingSn 2 and the view model
        // 3.
        super(bindingComponent, root, 4
                , (IncludeHeaderBinding) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag only served to find it in mapBindings, so it is cleared once the view is
        // held.
        this.rootLayout.setTag(null);
        this.expressText = (TextView) bindings[1];
        this.expressText.setTag(null);
        this.shippingInput = (EditText) bindings[2];
        this.shippingInput.setTag(null);
        this.submitButton = (TextView) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Positions 1 and 2 are the values onPositionClick switches on, so they must stay in step
        // with its cases.
        expressTextClickListener = new PositionClickListener(this, 1);
        submitButtonClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x10 already covers every mask and earlier bits add
            // nothing. The header is invalidated too, so its views rebind in the same pass.
            mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any bit set or the header has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id this binding accepts. Any other id returns false so the caller
        // knows it was not taken.
        if (3 == variableId) {
            setViewModel((ReturnLogisticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ReturnLogisticsViewModel viewModel) {
        // Moves the observer on local field 3 to the new model, or drops it on null, before the
        // field is replaced. Notices from the old model then stop marking this binding.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in both read masks, so both the carrier text and the tracking number are
            // reread from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return makes the base class request a rebind. Unknown ids return false and change
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeExpressName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeShippingSn((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModel((ReturnLogisticsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(IncludeHeaderBinding Header, int fieldId) {
        // Each handler takes only a change notice with field id 0. Any other id returns false and
        // sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpressName(ObservableField<String> ExpressName, int fieldId) {
        // A set on expressName lands here, and 0x2 makes only the carrier text rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingSn(ObservableField<String> ShippingSn, int fieldId) {
        // Also reached after the inverse listener writes typed text into shippingSn. The rebind's
        // setText then finds equal text and makes no change to the input.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ReturnLogisticsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed in one locked step. A change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReturnLogisticsViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelExpressName = null;
        String viewModelExpressNameGet = null;
        ObservableField<String> viewModelShippingSn = null;
        String viewModelShippingSnGet = null;
        // 0x1e is any of bits 0x2 to 0x10. A header-only change (0x1) skips every read and just
        // binds the header.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a = 0x10|0x8|0x2: a full bind, a new model or a set on expressName. For example,
            // flags 0x4 from a typed tracking number skip this block and leave the carrier text
            // alone.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.expressName
                    viewModelExpressName = viewModel.expressName;
                }
                // Runs even when the field is null, so the observer follows whichever expressName
                // the current model holds. A null model or field leaves the carrier text set to
                // null.
                updateRegistration(1, viewModelExpressName);
                if (viewModelExpressName != null) {
                    // read viewModel.expressName.get()
                    viewModelExpressNameGet = viewModelExpressName.get();
                }
            }
            // 0x1c = 0x10|0x8|0x4, the same pattern for shippingSn and the tracking input.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.shippingSn
                    viewModelShippingSn = viewModel.shippingSn;
                }
                updateRegistration(2, viewModelShippingSn);
                if (viewModelShippingSn != null) {
                    // read viewModel.shippingSn.get()
                    viewModelShippingSnGet = viewModelShippingSn.get();
                }
            }
        }
        // Click listeners and the text watcher are attached only on a full bind, because they do
        // not depend on the model.
        if ((dirtyFlags & 0x10L) != 0) {
            this.expressText.setOnClickListener(expressTextClickListener);
            TextViewBindingAdapter.setTextWatcher(this.shippingInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, shippingInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.expressText, viewModelExpressNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.shippingInput, viewModelShippingSnGet);
        }
        // The header include binds last, after this binding's own views.
        executeBindingsOn(header);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // A click with no model set does nothing. Positions other than 1 and 2 are ignored as
        // well.
        ReturnLogisticsViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.showExpressPicker();
                break;
            case 2:
                viewModel.onSubmitClick();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.expressName
        flag 2 (0x4L): viewModel.shippingSn
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
