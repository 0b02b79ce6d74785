/*
 * Binds a view model's observable text to the TextView inside a FrameLayout root, and sends that
 * TextView's click to runConfirmAction. The setter and the change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-reads viewModel.text, re-points the slot-0 registration at that field and pushes its
 * value into the TextView. The click listener is a PositionClickListener built once with position
 * 1, and it calls back into onPositionClick.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evbebex.guliguli.aftersale.CommitOrderActionViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

/**
 * Binds a CommitOrderActionViewModel: the button text and its confirm click.
 */
public class IncludeCommitOrderActionBindingImpl extends IncludeCommitOrderActionBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Null here because the layout has no include and no view found by id alone, so mapBindings
     * finds both views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView actionText;
    @Nullable
    private final View.OnClickListener actionTextClickListener;
    /**
     * Bits: 0x1 means the text field changed, 0x2 means the model was replaced or notified, and
     * 0x4 means a full invalidation. It starts at -1, which the constructor's invalidateAll
     * replaces with 0x4.
     */
    private long mDirtyFlags = -1L;

    public IncludeCommitOrderActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of bound views: index 0 is the FrameLayout root and index 1 is the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeCommitOrderActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 is viewModel.text and slot 1 is the model itself.
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        setRootTag(root);
        // Position 1 must match the case in onPositionClick, otherwise the click is dropped.
        actionTextClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. 0x4 alone still passes executeBindings' 0x7 mask, so every
            // value is re-read and the click listener is attached again.
            mDirtyFlags = 0x4L;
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
        // 3 is the id of the viewModel variable, the same id that setViewModel passes to
        // notifyPropertyChanged.
        if (3 == variableId) {
            setViewModel((CommitOrderActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CommitOrderActionViewModel viewModel) {
        // Moves the slot-1 listener from the old model to this one. A null model just drops the
        // listener.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0 dispatches to the text field
        // and 1 dispatches to the model.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((CommitOrderActionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        // Only a whole-object change (fieldId 0, which ObservableField.set sends) marks the text
        // dirty. Any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommitOrderActionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps out the flags under the same lock the setters use, so a change that arrives during
        // the bind sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommitOrderActionViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelText = null;
        String viewModelTextGet = null;
        // The mask is 0x7, so any of the three bits re-reads the text. For example, a text change
        // alone (0x1) still goes through viewModel.text, because the field object may belong to a
        // new model.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // Re-points slot 0 on every pass. When the model is null, viewModelText is null
                // and the old text field stops being observed.
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
        }
        // The listener object never changes, so it is set only on a full invalidation and not on
        // every data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionText.setOnClickListener(actionTextClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model or a null field, null is passed here and the TextView is blanked.
            TextViewBindingAdapter.setText(this.actionText, viewModelTextGet);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        CommitOrderActionViewModel viewModel = this.viewModel;
        // A click with no model set is ignored.
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.runConfirmAction();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
