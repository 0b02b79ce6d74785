/*
 * Keeps a reset-password form and a ResetPasswordViewModel in sync. Six observable fields of the
 * view model flow into the email text, the code and password inputs and the two toggle images, and
 * edits in the three inputs flow back through inverse listeners. Changes are recorded as bits in
 * mDirtyFlags by setViewModel, invalidateAll and the handlers reached from onFieldChange;
 * executeBindings then consumes those bits and touches only the views whose bits are set. Four
 * PositionClickListeners route clicks into onPositionClick, which calls the view model by
 * position, and the included header binding is invalidated, rebound and given the lifecycle owner
 * along with this one.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.account.ResetPasswordViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds a ResetPasswordViewModel: the masked email, the code and both passwords two-way. submitText
 * is the code button; the last text submits.
 */
public class ActivityResetSettingPasswordBinding extends RegisterFormBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Describes a layout with ten bound views. The include_header layout sits under the root at
     * index 0, and its binding fills slot 9 of the bindings array, which the constructor casts to
     * IncludeHeaderBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {9},
                new int[] {R.layout.include_header});
        // No views beyond those in the bindings array are looked up by id, so mapBindings gets
        // null here.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final EditText codeInput;
    @NonNull
    private final ImageView passwordToggle;
    @NonNull
    private final ImageView confirmToggle;
    @NonNull
    private final TextView submitButton;
    /**
     * Each of the four click listeners is a PositionClickListener that carries a position from 1
     * to 4; onPositionClick turns that position into a view model action.
     */
    @Nullable
    private final View.OnClickListener submitTextClickListener;
    @Nullable
    private final View.OnClickListener passwordToggleClickListener;
    @Nullable
    private final View.OnClickListener confirmToggleClickListener;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of codeInput into viewModel.code.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the view's current text through the adapter. This runs from the text watcher
            // that executeBindings installs when flag 8 is set, so no edits are copied before the
            // first full bind.
            String text = TextViewBindingAdapter.getTextString(codeInput);
            ResetPasswordViewModel viewModel = ActivityResetSettingPasswordBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.code;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of passwordInput into viewModel.password.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            ResetPasswordViewModel viewModel = ActivityResetSettingPasswordBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.password;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of nameInput into viewModel.confirmPassword.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // nameInput feeds confirmPassword, not a name; executeBindings writes confirmPassword
            // back into this same view, so the two directions stay paired.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            ResetPasswordViewModel viewModel = ActivityResetSettingPasswordBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.confirmPassword;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then replaces this with 0x100. Bit meanings are listed in the
     * flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public ActivityResetSettingPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a ten-slot array, indexes 0 to 9, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityResetSettingPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four views from slots 6, 4, 9 and 3 go to the superclass, which holds submitText,
        // passwordInput, nameInput and headerBinding; this constructor uses those fields only
        // after super returns.
        super(bindingComponent, root, 8
                , (EditText) bindings[6]
                , (EditText) bindings[4]
                , (IncludeHeaderBinding) bindings[9]
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailText = (TextView) bindings[1];
        this.emailText.setTag(null);
        this.codeInput = (EditText) bindings[2];
        this.codeInput.setTag(null);
        this.submitText.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordToggle = (ImageView) bindings[5];
        this.passwordToggle.setTag(null);
        this.nameInput.setTag(null);
        this.confirmToggle = (ImageView) bindings[7];
        this.confirmToggle.setTag(null);
        this.submitButton = (TextView) bindings[8];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Positions 1 to 4 must match the cases in onPositionClick; a listener built with any
        // other number would reach the switch and do nothing.
        submitTextClickListener = new PositionClickListener(this, 1);
        passwordToggleClickListener = new PositionClickListener(this, 2);
        confirmToggleClickListener = new PositionClickListener(this, 3);
        submitButtonClickListener = new PositionClickListener(this, 4);
        // Sets flag 8 so that the first executeBindings installs the watchers and click listeners
        // and reads every view model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Flag 8 is in every mask executeBindings tests, so it alone
            // forces a full rebind; for example, 0x100 & 0x182 is nonzero, so the email text is
            // reread.
            mDirtyFlags = 0x100L;
        }
        // The header keeps its own dirty state, so it is invalidated separately, and
        // executeBindingsOn later runs its pending work.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only this object's flags; the header is checked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the binding
        // untouched. The same id is passed to notifyPropertyChanged in setViewModel.
        if (3 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        // Registers the new view model as local field 7 so that a change it reports reaches
        // onChangeViewModel; passing null drops observation of the previous one.
        updateRegistration(7, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 7 (0x80) is in each of the six field masks in executeBindings. Swapping the
            // view model therefore rereads all six observables and rebinds their views, while flag
            // 8 work such as installing listeners is not repeated.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header binding gets this owner only because it is forwarded here.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slots 1 to 6 are registered in
        // executeBindings, slot 7 in setViewModel, and slot 0 is treated as the header binding.
        // Unknown slots return false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeMaskedEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangePasswordVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeConfirmPassword((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeConfirmVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(IncludeHeaderBinding HeaderBinding, int fieldId) {
        // Only fieldId 0 sets the bit; any other property id returns false and is ignored. Each
        // handler below follows the same rule with its own bit, 0x2 through 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaskedEmail(ObservableField<String> MaskedEmail, int fieldId) {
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
    private boolean onChangePassword(ObservableField<String> Password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordVisible(ObservableBoolean PasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPassword(ObservableField<String> ConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmVisible(ObservableBoolean ConfirmVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ResetPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change reported during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordViewModel viewModel = this.mViewModel;
        ObservableField<String> viewModelMaskedEmail = null;
        String viewModelMaskedEmailGet = null;
        ObservableField<String> viewModelCode = null;
        String viewModelCodeGet = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        ObservableBoolean viewModelPasswordVisible = null;
        boolean viewModelPasswordVisibleGet = false;
        ObservableField<String> viewModelConfirmPassword = null;
        String viewModelConfirmPasswordGet = null;
        ObservableBoolean viewModelConfirmVisible = null;
        boolean viewModelConfirmVisibleGet = false;
        // 0x1fe covers flags 1 to 8. The header's flag 0 is left out because the header rebinds
        // itself through executeBindingsOn.
        if ((dirtyFlags & 0x1feL) != 0) {
            // 0x182 is flags 1, 7 and 8, so the email is reread when maskedEmail changes, when the
            // view model is replaced, or on a full invalidate. The later masks pair flags 7 and 8
            // with flags 2 to 6 in the same way.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.maskedEmail
                    viewModelMaskedEmail = viewModel.maskedEmail;
                }
                // Called even when the field is null, so the slot 1 registration always follows
                // the current observable and a replaced or missing maskedEmail stops being
                // watched.
                updateRegistration(1, viewModelMaskedEmail);
                if (viewModelMaskedEmail != null) {
                    // read viewModel.maskedEmail.get()
                    viewModelMaskedEmailGet = viewModelMaskedEmail.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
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
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordVisible
                    viewModelPasswordVisible = viewModel.passwordVisible;
                }
                updateRegistration(4, viewModelPasswordVisible);
                if (viewModelPasswordVisible != null) {
                    // read viewModel.passwordVisible.get()
                    viewModelPasswordVisibleGet = viewModelPasswordVisible.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.confirmPassword;
                }
                updateRegistration(5, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    // read viewModel.confirmPassword.get()
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.confirmVisible
                    viewModelConfirmVisible = viewModel.confirmVisible;
                }
                updateRegistration(6, viewModelConfirmVisible);
                if (viewModelConfirmVisible != null) {
                    // read viewModel.confirmVisible.get()
                    viewModelConfirmVisibleGet = viewModelConfirmVisible.get();
                }
            }
        }
        // Watchers and click listeners are attached only when flag 8 is set, which only
        // invalidateAll does, not on every pass.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeInputandroidTextAttrChanged);
            this.submitText.setOnClickListener(submitTextClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordInputandroidTextAttrChanged);
            this.passwordToggle.setOnClickListener(passwordToggleClickListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameInputandroidTextAttrChanged);
            this.confirmToggle.setOnClickListener(confirmToggleClickListener);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        // With no view model the read variables stay null or false, so the texts are cleared and
        // both toggle images are shown unselected.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, viewModelMaskedEmailGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows, so
            // writing back a value the inverse listener just stored does not reset the input.
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // passwordVisible drives only the toggle image's selected state here; nothing in this
            // binding changes the password input itself when it flips.
            this.passwordToggle.setSelected(viewModelPasswordVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.confirmToggle.setSelected(viewModelConfirmVisibleGet);
        }
        // Runs the header binding's pending work after this binding's own views have been updated.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // With no view model bound, every click is dropped before the switch.
        ResetPasswordViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            return;
        }
        // Position 1 comes from submitText, 2 and 3 from the two toggle images, and 4 from
        // submitButton, as assigned in the constructor.
        switch (position) {
            case 1:
                viewModel.requestCaptcha();
                break;
            case 2:
                viewModel.togglePasswordVisible();
                break;
            case 3:
                viewModel.toggleConfirmVisible();
                break;
            case 4:
                viewModel.submit();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): viewModel.maskedEmail
        flag 2 (0x4L): viewModel.code
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.passwordVisible
        flag 5 (0x20L): viewModel.confirmPassword
        flag 6 (0x40L): viewModel.confirmVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
