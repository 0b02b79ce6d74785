/*
 * Binds the gift prompt dialog's layout to a ConfirmDialog. The constructor looks up four views,
 * wraps cancel and confirm in PositionClickListener instances and marks the binding dirty, so the
 * next executeBindings attaches those listeners. Clicks come back through onPositionClick, which
 * forwards them to the ConfirmDialog bound at that moment.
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

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.dialog.ConfirmDialog;

/**
 * Binds a ConfirmDialog: the confirm and cancel clicks.
 */
public class DialogGiftBinding extends DialogPhotoBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title is found by its id, in slot 3; the other three views are found by binding
        // tags, and the slot count given to mapBindings is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView cancelText;
    @NonNull
    private final TextView confirmText;
    @Nullable
    private final View.OnClickListener cancelTextClickListener;
    @Nullable
    private final View.OnClickListener confirmTextClickListener;
    /**
     * Starts with every bit set, so nothing looks clean before the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array indexed by slot: 0 root layout,
        // 1 cancel, 2 confirm, 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelText = (TextView) bindings[1];
        this.cancelText.setTag(null);
        this.confirmText = (TextView) bindings[2];
        this.confirmText.setTag(null);
        setRootTag(root);
        cancelTextClickListener = new PositionClickListener(this, 1);
        confirmTextClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2, the bit that attaches the click listeners; the view model bit
            // stays clear.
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
        // 3 is the variable id for viewModel; any other id is refused by returning false.
        if (3 == variableId) {
            setViewModel((ConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConfirmDialog viewModel) {
        // Moves local field 0 to the new model, so change notices come from it and no longer from
        // the old one; null unregisters.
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
                return onChangeViewModel((ConfirmDialog) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ConfirmDialog ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the binding dirty; a notice for a single
        // property returns false.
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
        ConfirmDialog viewModel = this.viewModel;
        // Listeners are set only on a full invalidate. A new view model needs no reattachment,
        // because onPositionClick reads this.viewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelText.setOnClickListener(cancelTextClickListener);
            this.confirmText.setOnClickListener(confirmTextClickListener);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        ConfirmDialog viewModel = this.viewModel;
        // A click before a model is set, or after it is cleared, does nothing.
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.onCancel();
                break;
            case 2:
                viewModel.onConfirm();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
