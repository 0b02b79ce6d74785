/*
 * Keeps a BindPhone view model and the phone-binding form in step. The phone and code
 * ObservableFields flow both ways with two EditTexts, and two taps call into the view model. Model
 * changes reach onFieldChange, which only sets bits in mDirtyFlags. The scheduled executeBindings
 * takes and clears those bits under the lock and rewrites only the views whose masks they hit.
 * Text edits come back through the inverse listeners, and clicks come back through
 * PositionClickListener to onPositionClick; both read the current viewModel when they fire.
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
import com.evbebex.guliguli.account.bind.BindPhone;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds a BindPhone to the bind-phone form: phone and code two-way, the resend and bind clicks.
 */
public class ActivityBindPhoneBinding extends BindPhoneBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Built once in the static block and passed to mapBindings by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots: 0 root layout, 1 phone input, 2 code input, 3 tvCaptcha,
        // 4 submit button, 5 the included header binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Container 0, the root layout, holds include_header, whose binding fills slot 5 and
        // becomes headerLayout in the superclass.
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {5},
                new int[] {R.layout.include_header});
        // No views are found by id; every view comes from a slot filled by mapBindings.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText phoneInput;
    @NonNull
    private final EditText codeInput;
    @NonNull
    private final TextView submitButton;
    /**
     * Both click listeners are built once in the constructor and attached only during a
     * full-refresh pass of executeBindings.
     */
    @Nullable
    private final View.OnClickListener tvCaptchaClickListener;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of phoneInput into viewModel.phone.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        // Fires from the text watcher installed in executeBindings. Writing the field raises
        // onChangePhone with bit 0x2, so the next pass sets the same text back into phoneInput,
        // which TextViewBindingAdapter.setText skips when it already matches.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(phoneInput);
            BindPhone viewModel = ActivityBindPhoneBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.phone;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of codeInput into viewModel.code.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        // The edit echoes back through onChangeCode with bit 0x4, which refreshes only codeInput
        // because the phone mask 0x1a lacks that bit.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(codeInput);
            BindPhone viewModel = ActivityBindPhoneBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.code;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows this to 0x10, which every
     * mask in executeBindings contains, so the first pass still binds everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns the six-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields, matching ids 0 to 3 in onFieldChange; the header
        // include and tvCaptcha are kept by the superclass.
        super(bindingComponent, root, 4
                , (IncludeHeaderBinding) bindings[5]
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput = (EditText) bindings[1];
        this.phoneInput.setTag(null);
        this.codeInput = (EditText) bindings[2];
        this.codeInput.setTag(null);
        this.tvCaptcha.setTag(null);
        this.submitButton = (TextView) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Positions 1 and 2 are what onPositionClick switches on. Both listeners exist before
        // invalidateAll, so the first pass can attach them.
        tvCaptchaClickListener = new PositionClickListener(this, 1);
        submitButtonClickListener = new PositionClickListener(this, 2);
        // Schedules the first executeBindings; until it runs, the views hold no model data and
        // have no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced. Because 0x10 is in every
            // mask, the next pass re-reads both fields and reinstalls watchers and listeners.
            mDirtyFlags = 0x10L;
        }
        // The header include tracks its own flags, so it has to be invalidated on its own.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the include has some left.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model; any other id returns false to tell the caller nothing
        // was set here.
        if (3 == variableId) {
            setViewModel((BindPhone) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BindPhone viewModel) {
        // Registers the view model as local field 3 before storing it; the same call drops
        // observation of any earlier view model.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x1a and 0x1c, so a new view model makes the next pass re-read
            // and re-register both phone and code.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 3 changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header include gets the same owner so it observes the same lifecycle.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 header, 1 phone, 2 code, 3 view model. A
        // true result makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModel((BindPhone) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(IncludeHeaderBinding HeaderLayout, int fieldId) {
        // Each handler acts only on fieldId 0; any other property id returns false and triggers no
        // rebind.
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
    private boolean onChangeViewModel(BindPhone ViewModel, int fieldId) {
        // Shares bit 0x8 with setViewModel, so a notification from the view model itself refreshes
        // both inputs.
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
        // Reading and clearing under one lock keeps any bit set while this pass runs for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindPhone viewModel = this.viewModel;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        ObservableField<String> viewModelCode = null;
        String viewModelCodeGet = null;
        // 0x1e excludes only the header bit 0x1, so a header-only change skips every model read.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a = 0x10 | 0x8 | 0x2: a full refresh, a new view model or a phone change. For
            // example, typing a phone number sets only 0x2, so this block runs, while the code
            // block does not because its mask 0x1c lacks 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Runs even when the field is null, which drops the previously observed phone
                // field; phoneInput then gets null text.
                updateRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, the same pattern for the code field and codeInput.
            if ((dirtyFlags & 0x1cL) != 0) {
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
        }
        // Watchers and click listeners are installed only on a full refresh. They read
        // this.viewModel when they fire, so swapping the view model does not require reinstalling
        // them.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeInputandroidTextAttrChanged);
            this.tvCaptcha.setOnClickListener(tvCaptchaClickListener);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        // Uses the same mask as the read block, so the text written is the value read in this
        // pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGet);
        }
        // The header include runs its own pending bindings after this binding's views are set.
        executeBindingsOn(headerLayout);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        BindPhone viewModel = this.viewModel;
        // A click with no view model bound is dropped.
        if (viewModel == null) {
            return;
        }
        // Position 1 comes from tvCaptcha and calls resendCaptcha; position 2 comes from
        // submitButton and calls bindPhone; any other position does nothing.
        switch (position) {
            case 1:
                viewModel.resendCaptcha();
                break;
            case 2:
                viewModel.bindPhone();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.code
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
