/*
 * Binds the sign-in result dialog to a SignDialog, observing both the dialog and its message
 * ObservableField. A change to either arrives in onFieldChange, which sets a dirty bit.
 * executeBindings later clears the bits, re-reads the message and writes it to the message text.
 * The close and detail clicks are wired once through PositionClickListener, and onPositionClick
 * forwards them to the dialog bound at click time.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.dialog.SignDialog;

/**
 * Binds a SignDialog: its message, the sign-detail click and the close click.
 */
public class DialogSignBindingImpl extends DialogSignBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id; mapBindings finds all four by binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final TextView closeText;
    @NonNull
    private final TextView detailText;
    @Nullable
    private final View.OnClickListener closeTextClickListener;
    @Nullable
    private final View.OnClickListener detailTextClickListener;
    private long mDirtyFlags = -1L;

    public DialogSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for viewModel.message and 1 for the dialog itself.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.closeText = (TextView) bindings[2];
        this.closeText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        setRootTag(root);
        closeTextClickListener = new PositionClickListener(this, 1);
        detailTextClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-pass bit, which executeBindings treats as covering both the
            // message and the listeners.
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
            setViewModel((SignDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignDialog viewModel) {
        // Slot 1 follows the dialog; the message field in slot 0 is re-registered when
        // executeBindings next runs.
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
                return onChangeMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((SignDialog) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports set() with fieldId 0, so each new message marks bit 0x1.
     */
    private boolean onChangeMessage(ObservableField<String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SignDialog ViewModel, int fieldId) {
        // Only whole-object notices count; a change reported under a single property id is
        // ignored.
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
        SignDialog viewModel = this.viewModel;
        ObservableField<String> viewModelMessage = null;
        String viewModelMessageGet = null;
        // Any of the three bits means the message must be read again, since a new dialog may hold
        // a different field.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                // Called even when the field is null, so a dropped or replaced message field stops
                // being observed. Example: setViewModel(d) sets 0x2, so this registers d.message
                // in slot 0; a later d.message.set("Done") sets 0x1, and only the text is
                // rewritten.
                updateRegistration(0, viewModelMessage);
                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
            }
        }
        // The listeners are fixed objects, so they are attached only on the full pass (0x4), not
        // when the dialog changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeText.setOnClickListener(closeTextClickListener);
            this.detailText.setOnClickListener(detailTextClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no dialog or no message, the text is set from a null string.
            TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        SignDialog viewModel = this.viewModel;
        // Clicks are dropped while no dialog is bound.
        if (viewModel == null) {
            return;
        }
        // Position 1 is the close text and 2 the detail text, matching the listeners made in the
        // constructor.
        switch (position) {
            case 1:
                viewModel.close();
                break;
            case 2:
                viewModel.openSignDetail();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
