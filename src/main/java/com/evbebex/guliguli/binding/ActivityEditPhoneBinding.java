/*
 * Binds a phone-change screen to an EditPhoneViewModel. The current phone is shown one-way in a
 * TextView, while the code and new-phone fields are two-way. Every change source sets its own bit
 * in mDirtyFlags. executeBindings then re-reads and re-registers only the fields whose mask
 * includes a set bit, and the view model bit and the full-refresh bit are part of every mask. Taps
 * on tvCode and the submit view arrive at onPositionClick as positions 1 and 2 and call
 * requestCode and bindPhone. The included header is invalidated, rebound and given the lifecycle
 * owner together with this binding.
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
import com.evbebex.guliguli.account.bind.EditPhoneViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds an EditPhoneViewModel: the current phone, the code and the new phone, the code and bind
 * clicks.
 */
public class ActivityEditPhoneBinding extends EditPhoneBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the header nested in view 0 is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {6},
                new int[] {R.layout.include_header});
        // Null since views are only found through their binding slots.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final EditText codeInput;
    @NonNull
    private final EditText newPhoneInput;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener tvCodeClickListener;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of codeInput into viewModel.code.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(codeInput);
            EditPhoneViewModel viewModel = ActivityEditPhoneBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.code;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of newPhoneInput into viewModel.newPhone.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener newPhoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(newPhoneInput);
            EditPhoneViewModel viewModel = ActivityEditPhoneBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.newPhone;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Bits follow the flag mapping at the class end: 0x2 to 0x8 are the three string fields, 0x10
     * the view model and 0x20 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityEditPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields (header, phone, code, newPhone, view model); slot 6 is the
        // header and slot 3 is the view the base class keeps as tvCode.
        super(bindingComponent, root, 5
                , (IncludeHeaderBinding) bindings[6]
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneText = (TextView) bindings[1];
        this.phoneText.setTag(null);
        this.codeInput = (EditText) bindings[2];
        this.codeInput.setTag(null);
        // tvCode is assigned by the super constructor, so only its tag is cleared here.
        this.tvCode.setTag(null);
        this.newPhoneInput = (EditText) bindings[4];
        this.newPhoneInput.setTag(null);
        this.submitButton = (TextView) bindings[5];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Positions 1 and 2 must match the cases in onPositionClick: 1 requests a code, 2 binds
        // the phone.
        tvCodeClickListener = new PositionClickListener(this, 1);
        submitButtonClickListener = new PositionClickListener(this, 2);
        // Leaves only the 0x20 bit set, which every mask below includes, so the first pass
        // attaches the listeners and fills all three text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding has any dirty bit or while the header has pending work, since
        // the two keep separate flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the one routed to setViewModel and notified after a set; any other id returns
        // false.
        if (3 == variableId) {
            setViewModel((EditPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditPhoneViewModel viewModel) {
        // Slot 4 holds the view model, so a replaced model's own change notifications stop marking
        // this binding dirty.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in masks 0x32, 0x34 and 0x38, so a new view model refreshes all three text
            // views at once.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 to 3 are the string fields registered inside executeBindings; a true return lets
        // the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeNewPhone((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((EditPhoneViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(IncludeHeaderBinding IncludeHeader, int fieldId) {
        // Only fieldId 0, a whole-value change as sent by ObservableField.set, marks the header
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhone(ObservableField<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCode(ObservableField<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewPhone(ObservableField<String> NewPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EditPhoneViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing the bits under the lock hands any change made during this pass
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditPhoneViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        ObservableField<String> viewModelCode = null;
        String viewModelCodeGet = null;
        ObservableField<String> viewModelNewPhone = null;
        String viewModelNewPhoneGet = null;
        // 0x3e is every bit except the header's 0x1, so a header-only change skips all reads and
        // only the final executeBindingsOn runs.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x32 is phone (0x2), view model (0x10) and full refresh (0x20).
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Re-registration makes slot 1 track whatever phone field the view model holds
                // now; a null field removes the old registration and leaves the text null.
                updateRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            // Example: code.set("1234") sets 0x4; 0x4 & 0x32 is zero so the phone is not re-read,
            // but 0x4 & 0x34 is non-zero, so only codeInput receives "1234".
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(2, viewModelCode);
                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            // 0x38 is newPhone (0x8) plus the view model and full-refresh bits.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.newPhone
                    viewModelNewPhone = viewModel.newPhone;
                }
                updateRegistration(3, viewModelNewPhone);
                if (viewModelNewPhone != null) {
                    // read viewModel.newPhone.get()
                    viewModelNewPhoneGet = viewModelNewPhone.get();
                }
            }
        }
        // Watchers and click listeners are attached only on a full refresh, because their targets
        // never change after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeInputandroidTextAttrChanged);
            this.tvCode.setOnClickListener(tvCodeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.newPhoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, newPhoneInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        // phoneText has no inverse listener, so edits never flow back to viewModel.phone.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // setText skips an equal value, so what the inverse listener just stored in
            // viewModel.code is not written back into codeInput.
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.newPhoneInput, viewModelNewPhoneGet);
        }
        // The header is rebound in the same pass, after this layout's own views.
        executeBindingsOn(includeHeader);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        EditPhoneViewModel viewModel = this.viewModel;
        // Taps made before a view model exists are dropped.
        if (viewModel == null) {
            return;
        }
        // Positions other than 1 and 2 do nothing.
        switch (position) {
            case 1:
                viewModel.requestCode();
                break;
            case 2:
                viewModel.bindPhone();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.code
        flag 3 (0x8L): viewModel.newPhone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
