/*
 * Binds a LogisticsDetailViewModel into a tracking row: leftPadding sets the root LinearLayout's
 * left padding, context sets contextText and time sets timeText. The three ObservableFields own
 * local slots 0 to 2 and dirty bits 0x1, 0x2 and 0x4, the view model owns slot 3 and bit 0x8, and
 * invalidateAll sets bit 0x10. executeBindings rereads each field when its own bit, the view model
 * bit or the full-rebind bit is set, re-registers on what it read, and writes only the matching
 * view, so a change to time alone leaves the padding and contextText untouched. statusIndicator is
 * located by id and receives no values here.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.LogisticsDetailViewModel;

/**
 * Binds a LogisticsDetailViewModel: the step text and time, and the left padding that indents the
 * latest step.
 */
public class ItemLogisticsDetailBindingImpl extends ItemLogisticsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // statusIndicator carries an id but no bound value, so mapBindings locates it by that id
        // and places it at index 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_indicator, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView timeText;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemLogisticsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at 0, statusIndicator at 1, contextText at 2 and
        // timeText at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLogisticsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (View) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contextText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone is enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // Only variable id 3 is accepted; any other id returns false without storing anything.
        if (3 == variableId) {
            setViewModel((LogisticsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LogisticsDetailViewModel ViewModel) {
        // Slot 3 is the view model; slots 0 to 2 belong to its observable fields and are
        // registered in executeBindings after they are read.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets one bit: slot 0 (leftPadding) sets 0x1, slot 1 (context) 0x2, slot 2
        // (time) 0x4 and slot 3 (view model) 0x8. The casts match the objects executeBindings
        // registers in slots 0 to 2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftPadding((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelContext((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((LogisticsDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftPadding(android.databinding.ObservableField<java.lang.Integer> ViewModelLeftPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContext(android.databinding.ObservableField<java.lang.String> ViewModelContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LogisticsDetailViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty, which rereads all three fields; a change
        // reported with another property id returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Integer> viewModelLeftPadding = null;
        java.lang.Integer viewModelLeftPaddingGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContext = null;
        java.lang.String viewModelContextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.String viewModelTimeGet = null;
        int viewModelLeftPaddingGetUnbox = 0;
        LogisticsDetailViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits, so any pending change enters the read block.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is leftPadding (0x1), view model (0x8) and full rebind (0x10). Example: a
            // change to time sets only 0x4, and 0x4 & 0x19 = 0, so the padding is neither reread
            // nor reapplied.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.leftPadding
                    viewModelLeftPadding = viewModel.leftPadding;
                }
                // Registering whatever was read moves the slot 0 listener onto the current
                // leftPadding field, so after the view model is replaced, changes to the old field
                // no longer trigger a rebind.
                updateRegistration(0, viewModelLeftPadding);
                if (viewModelLeftPadding != null) {
                    // read viewModel.leftPadding.get()
                    viewModelLeftPaddingGet = viewModelLeftPadding.get();
                }
                // safeUnbox turns a null Integer, from a missing view model, field or value, into
                // 0, so the padding falls back to 0 instead of failing on unboxing.
                viewModelLeftPaddingGetUnbox = ViewDataBinding.safeUnbox(viewModelLeftPaddingGet);
            }

            // 0x1a is context (0x2), view model and full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.context
                    viewModelContext = viewModel.context;
                }
                updateRegistration(1, viewModelContext);
                if (viewModelContext != null) {
                    // read viewModel.context.get()
                    viewModelContextGet = viewModelContext.get();
                }
            }

            // 0x1c is time (0x4), view model and full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                updateRegistration(2, viewModelTime);
                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    viewModelTimeGet = viewModelTime.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, viewModelLeftPaddingGetUnbox);
        }
        // contextText and timeText are given null text when the view model or its field is
        // missing, since their values stay null in that case.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.contextText, viewModelContextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.timeText, viewModelTimeGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.leftPadding
        flag 1 (0x2L): viewModel.context
        flag 2 (0x4L): viewModel.time
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    //end
}
