/*
 * Binds the unbind confirmation dialog to an UnbindAccountDialog. The panel background comes from
 * the dialog's iconRes, read as a plain int whenever the dialog is set or reports a whole-object
 * change. The negative and positive texts get PositionClickListener instances once, and
 * onPositionClick forwards their clicks to whichever dialog is bound at that moment.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.dialog.UnbindAccountDialog;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds an UnbindAccountDialog: the background of the panel and the two answer clicks.
 */
public class DialogUnbindAccountBinding extends DialogUnbindBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views are found by binding tags; none is found by id.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView negativeText;
    @NonNull
    private final TextView positiveText;
    @Nullable
    private final View.OnClickListener negativeTextClickListener;
    @Nullable
    private final View.OnClickListener positiveTextClickListener;
    private long mDirtyFlags = -1L;

    public DialogUnbindAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout whose background is bound, 1 the negative text, 2 the
        // positive text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogUnbindAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the dialog in setViewModel.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.negativeText = (TextView) bindings[1];
        this.negativeText.setTag(null);
        this.positiveText = (TextView) bindings[2];
        this.positiveText.setTag(null);
        setRootTag(root);
        negativeTextClickListener = new PositionClickListener(this, 1);
        positiveTextClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the listener bit, yet the background is still applied, because
            // executeBindings tests 0x3, which includes 0x2.
            mDirtyFlags = 0x2L;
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
            setViewModel((UnbindAccountDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UnbindAccountDialog viewModel) {
        // Swaps the observed dialog in slot 0; passing null stops observation, and the next pass
        // gives iconRes 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UnbindAccountDialog) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UnbindAccountDialog ViewModel, int fieldId) {
        // Because iconRes is a plain field, the background follows it only when the dialog sends a
        // whole-object change (fieldId 0) or is set again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        UnbindAccountDialog viewModel = this.viewModel;
        int viewModelIconRes = 0;
        // Either bit forces a fresh read. With no dialog, iconRes stays 0, and that 0 is what
        // reaches the background adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconRes
                    viewModelIconRes = viewModel.iconRes;
                }
            }
        }
        // Only on a full invalidate, as the listener objects never change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.negativeText.setOnClickListener(negativeTextClickListener);
            this.positiveText.setOnClickListener(positiveTextClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setViewModel(d) sets 0x1, so dirty & 0x3 is nonzero and d.iconRes is
            // applied, while dirty & 0x2 is zero and the listeners are left as they were.
            BindingViewAdapter.onBindBackgroundRes(this.rootLayout, viewModelIconRes);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        UnbindAccountDialog viewModel = this.viewModel;
        if (viewModel == null) {
            // Clicks are ignored while no dialog is bound.
            return;
        }
        // 1 is the negative text and 2 the positive text, as assigned in the constructor.
        switch (position) {
            case 1:
                viewModel.onNegativeClick();
                break;
            case 2:
                viewModel.onPositiveClick();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
