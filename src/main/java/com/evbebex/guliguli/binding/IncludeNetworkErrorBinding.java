/*
 * Shows or hides a LinearLayout panel from a NetworkErrorViewModel's observable visible flag, and
 * calls retry() when the TextView inside the panel is clicked. Unlike the other bindings, it
 * extends ViewDataBinding directly and keeps the model in its own private field. The setter and
 * the observable callbacks set dirty bits. executeBindings re-reads visible, re-points the slot-0
 * registration at it and passes its value to BindingViewAdapter.onBindVisible. The click listener
 * is a PositionClickListener at position 1, attached only on a full invalidation.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.viewmodel.common.NetworkErrorViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds a NetworkErrorViewModel: the panel follows visible and the retry text calls retry.
 */
public class IncludeNetworkErrorBinding extends ViewDataBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Both are null: the root and the retry text are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Read at click time, so a click after the model is replaced reaches the newest model.
     */
    @Nullable
    private NetworkErrorViewModel viewModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView retryText;
    @Nullable
    private final View.OnClickListener retryTextClickListener;
    /**
     * Bits: 0x1 means visible changed, 0x2 means the model changed, 0x4 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public IncludeNetworkErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeNetworkErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for visible and slot 1 for the model.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryText = (TextView) bindings[1];
        this.retryText.setTag(null);
        setRootTag(root);
        // Position 1 must match the case in onPositionClick.
        retryTextClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes the 0x7 mask and also attaches the click listener.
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
        if (3 == variableId) {
            setViewModel((NetworkErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NetworkErrorViewModel viewModel) {
        // Slot 1 follows the new model, and its callbacks come back as onFieldChange case 1.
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
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((NetworkErrorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        // Only a whole-object change, as sent by ObservableBoolean.set, marks visible dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(NetworkErrorViewModel ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NetworkErrorViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelVisible = null;
        // Defaults to false, so a null model or a null visible field passes false to
        // onBindVisible.
        boolean viewModelVisibleGet = false;
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                // Re-pointed on every pass. With no model, it stops observing the old flag.
                updateRegistration(0, viewModelVisible);
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is set only on a full invalidation.
            this.retryText.setOnClickListener(retryTextClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied to the root, so the whole panel, including the retry text, follows the flag.
            BindingViewAdapter.onBindVisible(this.rootLayout, viewModelVisibleGet);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        NetworkErrorViewModel viewModel = this.viewModel;
        // A click with no model set does nothing.
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.retry();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
