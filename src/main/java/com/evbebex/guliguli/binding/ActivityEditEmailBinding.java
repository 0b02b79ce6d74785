/*
 * Keeps an EditEmail view model and a form of three text inputs in step, and forwards two taps to
 * the view model. Model changes reach onFieldChange, which only sets a bit in mDirtyFlags. The
 * scheduled executeBindings takes and clears those bits under the lock, re-reads and re-registers
 * the ObservableFields whose masks they hit, and writes the matching EditTexts. User edits travel
 * back through three InverseBindingListeners into oldEmail, newEmail and code, and clicks on label
 * and submitButton reach onPositionClick through PositionClickListener. The included header
 * binding is invalidated, checked and executed alongside this one.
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
import com.evbebex.guliguli.account.bind.EditEmail;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds an EditEmail to the change-email form: old and new address and the code two-way; label
 * requests the code and the last text submits.
 */
public class ActivityEditEmailBinding extends InputBaseBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Built once in the static block and passed to mapBindings by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root layout, 1 old email input, 2 new email input, 3 input (code), 4
        // label, 5 submit button, 6 the header include.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Container 0, the root layout, holds include_header; its binding fills slot 6 and becomes
        // includeHeader in the superclass.
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {6},
                new int[] {R.layout.include_header});
        // No views are found by id; all come from the slots filled by mapBindings.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText oldEmailInput;
    @NonNull
    private final EditText newEmailInput;
    @NonNull
    private final TextView submitButton;
    /**
     * Built once in the constructor and attached only during a full-refresh pass of
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener labelClickListener;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of oldEmailInput into viewModel.oldEmail.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener oldEmailInputandroidTextAttrChanged = new InverseBindingListener() {
        // Fires from the watcher set in executeBindings. The write raises onChangeOldEmail with
        // bit 0x2, and the next pass sets the same text back into oldEmailInput only, since the
        // other two masks lack 0x2; TextViewBindingAdapter.setText skips text that already
        // matches.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(oldEmailInput);
            EditEmail viewModel = ActivityEditEmailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.oldEmail;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of newEmailInput into viewModel.newEmail.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener newEmailInputandroidTextAttrChanged = new InverseBindingListener() {
        // Echoes back through onChangeNewEmail with bit 0x4, which hits only the new-email mask
        // 0x34.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(newEmailInput);
            EditEmail viewModel = ActivityEditEmailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.newEmail;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of input into viewModel.code.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
        // input is the superclass's field from slot 3. Its edits go to code and echo back through
        // bit 0x8 and mask 0x38.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(input);
            EditEmail viewModel = ActivityEditEmailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.code;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x20, the bit that
     * every mask in executeBindings contains, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns the seven-slot array unpacked
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityEditEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local fields, matching ids 0 to 4 in onFieldChange. The code input,
        // the header include and the label are kept by the superclass.
        super(bindingComponent, root, 5
                , (EditText) bindings[3]
                , (IncludeHeaderBinding) bindings[6]
                , (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared right after lookup, so the tag used to locate it does not
        // stay on the view.
        this.rootLayout.setTag(null);
        this.oldEmailInput = (EditText) bindings[1];
        this.oldEmailInput.setTag(null);
        this.newEmailInput = (EditText) bindings[2];
        this.newEmailInput.setTag(null);
        this.input.setTag(null);
        this.label.setTag(null);
        this.submitButton = (TextView) bindings[5];
        this.submitButton.setTag(null);
        setRootTag(root);
        // 1 and 2 are the positions onPositionClick dispatches on. Both listeners exist before
        // invalidateAll so the first pass can attach them.
        labelClickListener = new PositionClickListener(this, 1);
        submitButtonClickListener = new PositionClickListener(this, 2);
        // Schedules the first pass; until it runs, the views hold no model data and no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any bits already pending. Since 0x20 is in every mask, the next pass
            // re-reads all three fields and reinstalls watchers and listeners.
            mDirtyFlags = 0x20L;
        }
        // The header include tracks its own flags and must be invalidated separately.
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending also when only the include has work left.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model; other ids return false to signal that the variable was
        // not handled here.
        if (3 == variableId) {
            setViewModel((EditEmail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditEmail viewModel) {
        // Local field 4 holds the view model; re-registering moves observation from any earlier
        // view model to this one.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is shared by 0x32, 0x34 and 0x38, so all three fields are re-read and
            // re-registered against the new view model.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 3 changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header include so both observe one lifecycle.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 header, 1 oldEmail, 2 newEmail, 3 code, 4
        // view model. A true result makes the framework schedule a rebind; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeOldEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeNewEmail((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((EditEmail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(IncludeHeaderBinding IncludeHeader, int fieldId) {
        // Each handler acts only on fieldId 0 and returns false for other property ids, so those
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldEmail(ObservableField<String> OldEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewEmail(ObservableField<String> NewEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCode(ObservableField<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EditEmail ViewModel, int fieldId) {
        // Shares bit 0x10 with setViewModel, so a notification from the view model itself
        // refreshes all three inputs.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps any bit set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditEmail viewModel = this.viewModel;
        ObservableField<String> viewModelOldEmail = null;
        String viewModelOldEmailGet = null;
        ObservableField<String> viewModelNewEmail = null;
        String viewModelNewEmailGet = null;
        ObservableField<String> viewModelCode = null;
        String viewModelCodeGet = null;
        // 0x3e excludes only the header bit 0x1, so a header-only change skips every model read.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x32 = 0x20 | 0x10 | 0x2. For example, a change to newEmail sets only 0x4; 0x4 &
            // 0x32 is 0, so oldEmail is neither re-read nor rewritten.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.oldEmail
                    viewModelOldEmail = viewModel.oldEmail;
                }
                // Runs even when the field is null, which drops any oldEmail observed before;
                // oldEmailInput then gets null text.
                updateRegistration(1, viewModelOldEmail);
                if (viewModelOldEmail != null) {
                    // read viewModel.oldEmail.get()
                    viewModelOldEmailGet = viewModelOldEmail.get();
                }
            }
            // 0x34 = 0x20 | 0x10 | 0x4: a full refresh, a new view model or a newEmail change.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.newEmail
                    viewModelNewEmail = viewModel.newEmail;
                }
                updateRegistration(2, viewModelNewEmail);
                if (viewModelNewEmail != null) {
                    // read viewModel.newEmail.get()
                    viewModelNewEmailGet = viewModelNewEmail.get();
                }
            }
            // 0x38 = 0x20 | 0x10 | 0x8: a full refresh, a new view model or a code change.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                // Same null handling as oldEmail: the old registration is dropped and input gets
                // null text.
                updateRegistration(3, viewModelCode);
                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
        }
        // Watchers and click listeners are installed only on a full refresh. They read
        // this.viewModel when they fire, so swapping view models does not require them again.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.oldEmailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, oldEmailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newEmailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, newEmailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.input, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputandroidTextAttrChanged);
            this.label.setOnClickListener(labelClickListener);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        // These masks mirror the read blocks above, so each setText writes a value read in this
        // pass rather than the null initial.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.oldEmailInput, viewModelOldEmailGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.newEmailInput, viewModelNewEmailGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.input, viewModelCodeGet);
        }
        // The header include executes its own pending bindings after this binding's views are set.
        executeBindingsOn(includeHeader);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        EditEmail viewModel = this.viewModel;
        // A click with no view model bound does nothing.
        if (viewModel == null) {
            return;
        }
        // Position 1 comes from label and calls checkEmail; position 2 comes from submitButton and
        // calls submit; other positions are ignored.
        switch (position) {
            case 1:
                viewModel.checkEmail();
                break;
            case 2:
                viewModel.submit();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): viewModel.oldEmail
        flag 2 (0x4L): viewModel.newEmail
        flag 3 (0x8L): viewModel.code
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
