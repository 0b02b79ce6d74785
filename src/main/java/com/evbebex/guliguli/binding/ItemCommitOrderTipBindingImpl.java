/*
 * Keeps the customs notice row in sync with a CommitOrderTipViewModel and passes taps on the rule
 * text to it. The view model (local id 1) and its customsNotice field (id 0) set dirty bits.
 * executeBindings rewrites the notice text on any bit, but attaches the click listener only on a
 * full rebind. The listener is one PositionClickListener built in the constructor with source id
 * 1, and it calls back into onPositionClick on this binding.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.aftersale.CommitOrderTipViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

/**
 * Binds a CommitOrderTipViewModel: the customs notice text and the link that opens the customs rule
 * page.
 */
public class ItemCommitOrderTipBindingImpl extends ItemCommitOrderTipBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView noticeText;
    @NonNull
    private final TextView ruleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemCommitOrderTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must match the slots 0 to 2 that the private constructor casts: root, notice
        // and rule text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCommitOrderTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable ids: 0 for customsNotice and 1 for the view model.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeText = (TextView) bindings[1];
        this.noticeText.setTag(null);
        this.ruleText = (TextView) bindings[2];
        this.ruleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // invalidateAll runs after mCallback1 is built, so the first pass, with bit 0x4, attaches
        // a non-null listener to the rule text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, because 0x4 already covers both finer bits.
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
        // Only variable id 3 is accepted; other ids return false, and a value of the wrong class
        // fails the cast.
        if (3 == variableId) {
            setViewModel((CommitOrderTipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CommitOrderTipViewModel ViewModel) {
        // Registering under id 1 drops the listener on the previous view model.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7 but not 0x4, so a new model rebinds the notice text
            // but leaves the click listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomsNotice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((CommitOrderTipViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomsNotice(android.databinding.ObservableField<java.lang.String> ViewModelCustomsNotice, int fieldId) {
        // Only fieldId 0, the library's id for a change to the whole observable, marks the notice
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommitOrderTipViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Taking and zeroing under the lock keeps a change that arrives during the write for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelCustomsNotice = null;
        java.lang.String viewModelCustomsNoticeGet = null;
        CommitOrderTipViewModel viewModel = this.viewModel;

        // The notice is the only value read, so its mask 0x7 covers every bit and the inner test
        // repeats the outer one; a field change, a model change or a full rebind all re-read it.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.customsNotice
                    viewModelCustomsNotice = viewModel.customsNotice;
                }
                // This runs even with a null model or field, so the old field's listener is
                // removed and the notice text becomes null.
                updateRegistration(0, viewModelCustomsNotice);
                if (viewModelCustomsNotice != null) {
                    // read viewModel.customsNotice.get()
                    viewModelCustomsNoticeGet = viewModelCustomsNotice.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.noticeText, viewModelCustomsNoticeGet);
        }
        // The listener reads this.viewModel at tap time, so it is only set on a full rebind;
        // swapping the view model needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1
            this.ruleText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1, the id given to mCallback1, is handled. The model is copied to a local
        // and checked for null, so a tap with no model bound does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                CommitOrderTipViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openCustomsRule();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.customsNotice
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
