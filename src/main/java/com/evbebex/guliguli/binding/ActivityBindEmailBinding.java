/*
 * Connects a BindEmail model to a bind-email form. Model fields are pushed into four text inputs
 * and two toggle images, typing is copied back through text watchers, and four clicks are routed
 * to model methods. Observed fields set bits in mDirtyFlags through onFieldChange. executeBindings
 * takes and clears those bits under the lock, re-reads only the fields whose mask matches and
 * updates their views. setViewModel and invalidateAll schedule that pass through requestRebind,
 * and the included header is invalidated, given the lifecycle owner and executed together with
 * this binding.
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
import com.evbebex.guliguli.account.bind.BindEmail;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds a BindEmail to the bind-email form: email, code and both passwords two-way, the
 * password-visibility toggles and the code and submit clicks.
 */
public class ActivityBindEmailBinding extends BindEmailBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten bound objects: slot 0 is the root layout, 1 to 8 are the form views and 9 is the
        // header included into slot 0. The constructor casts the bindings array by these slot
        // numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {9},
                new int[] {R.layout.include_header});
        // Null means no view is found by id alone; each bound view is reached through its tag or
        // through the include.
        sViewsWithIds = null;
    }

    /**
     * These views are held only here; the remaining inputs, the code button and the header are
     * fields inherited from BindEmailBinding.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText emailInput;
    @NonNull
    private final EditText codeInput;
    @NonNull
    private final ImageView passwordToggle;
    @NonNull
    private final ImageView passwordAgainToggle;
    @NonNull
    private final TextView submitButton;
    /**
     * Each listener wraps this binding with a position from 1 to 4, and onPositionClick turns that
     * position into a model call.
     */
    @Nullable
    private final View.OnClickListener tvCaptchaClickListener;
    @Nullable
    private final View.OnClickListener passwordToggleClickListener;
    @Nullable
    private final View.OnClickListener passwordAgainToggleClickListener;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of emailInput into viewModel.email.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            // The model is read once into a local, so the null check and the write use the same
            // instance.
            BindEmail viewModel = ActivityBindEmailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.email;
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
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(codeInput);
            BindEmail viewModel = ActivityBindEmailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.code;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of etPassword into viewModel.password.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPassword);
            BindEmail viewModel = ActivityBindEmailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.password;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of etPasswordAgain into viewModel.passwordAgain.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener etPasswordAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPasswordAgain);
            BindEmail viewModel = ActivityBindEmailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.passwordAgain;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Dirty bits, as in the flag mapping at the end: 0x1 header, 0x2 to 0x40 the six model fields,
     * 0x80 the model and 0x100 full rebind. The starting -1 has every bit set until the
     * constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree and returns the ten tagged or included objects, which
        // the private constructor then casts by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityBindEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, matching onFieldChange: 0 header, 1 to 6 the model fields, 7 the
        // model itself. Slots 4, 6, 9 and 3 go to the superclass, which holds those views.
        super(bindingComponent, root, 8
                , (EditText) bindings[4]
                , (EditText) bindings[6]
                , (IncludeHeaderBinding) bindings[9]
                , (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were needed only by mapBindings to find these views, so each is cleared once
        // its view is held.
        this.rootLayout.setTag(null);
        this.emailInput = (EditText) bindings[1];
        this.emailInput.setTag(null);
        this.codeInput = (EditText) bindings[2];
        this.codeInput.setTag(null);
        this.tvCaptcha.setTag(null);
        this.etPassword.setTag(null);
        this.passwordToggle = (ImageView) bindings[5];
        this.passwordToggle.setTag(null);
        this.etPasswordAgain.setTag(null);
        this.passwordAgainToggle = (ImageView) bindings[7];
        this.passwordAgainToggle.setTag(null);
        this.submitButton = (TextView) bindings[8];
        this.submitButton.setTag(null);
        // Associates root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Positions 1 to 4 are the cases of the switch in onPositionClick; renumbering one here
        // requires the same change there.
        tvCaptchaClickListener = new PositionClickListener(this, 1);
        passwordToggleClickListener = new PositionClickListener(this, 2);
        passwordAgainToggleClickListener = new PositionClickListener(this, 3);
        submitButtonClickListener = new PositionClickListener(this, 4);
        // Sets the full-rebind bit, so the first pass pushes model values and installs the text
        // watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x100 is set, not every bit. Each mask tested in executeBindings contains
            // 0x100, so this one bit re-reads all six fields and reinstalls the listeners.
            mDirtyFlags = 0x100L;
        }
        // The header is invalidated as well; without this it would keep its old values.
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
        // Pending work in the header counts as pending work for this binding.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the viewModel variable id. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (3 == variableId) {
            setViewModel((BindEmail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BindEmail viewModel) {
        // Slot 7 now observes the new model and drops any earlier one; a null model leaves that
        // slot observing nothing.
        updateRegistration(7, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is in every field mask, so a new model re-reads all six fields; for example
            // 0x80 & 0x182 = 0x80, which is non-zero.
            mDirtyFlags |= 0x80L;
        }
        // Announces to observers of this binding that variable 3 has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its own observers follow the same lifecycle.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks a slot dirty in the handlers below; any other property id returns
        // false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangePasswordVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePasswordAgain((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangePasswordAgainVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((BindEmail) object, fieldId);
        }
        return false;
    }
    /**
     * Slot n sets bit 1 << n: slot 0 gives 0x1, slot 4 (passwordVisible) gives 0x10 and slot 7
     * (the model) gives 0x80.
     */
    private boolean onChangeHeaderLayout(IncludeHeaderBinding HeaderLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(ObservableField<String> Email, int fieldId) {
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
    private boolean onChangePasswordAgain(ObservableField<String> PasswordAgain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordAgainVisible(ObservableBoolean PasswordAgainVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BindEmail ViewModel, int fieldId) {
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
        // The flags are taken and cleared under the lock, so changes that arrive during this pass
        // stay queued for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindEmail viewModel = this.viewModel;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        ObservableField<String> viewModelCode = null;
        String viewModelCodeGet = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        ObservableBoolean viewModelPasswordVisible = null;
        boolean viewModelPasswordVisibleGet = false;
        ObservableField<String> viewModelPasswordAgain = null;
        String viewModelPasswordAgainGet = null;
        ObservableBoolean viewModelPasswordAgainVisible = null;
        boolean viewModelPasswordAgainVisibleGet = false;
        // 0x1fe is every bit except the header's 0x1, so a change only in the header skips all
        // model reads.
        if ((dirtyFlags & 0x1feL) != 0) {
            // Each mask is the field's bit plus 0x80 for the model and 0x100 for a full rebind:
            // 0x182 = 0x2 | 0x80 | 0x100.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Re-registered even with null, so slot 1 follows the current email field and
                // stops observing one that was replaced.
                updateRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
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
            // If the model or the field is null, the value stays at its default of false, so the
            // toggle is shown unselected.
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
                    // read viewModel.passwordAgain
                    viewModelPasswordAgain = viewModel.passwordAgain;
                }
                updateRegistration(5, viewModelPasswordAgain);
                if (viewModelPasswordAgain != null) {
                    // read viewModel.passwordAgain.get()
                    viewModelPasswordAgainGet = viewModelPasswordAgain.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordAgainVisible
                    viewModelPasswordAgainVisible = viewModel.passwordAgainVisible;
                }
                updateRegistration(6, viewModelPasswordAgainVisible);
                if (viewModelPasswordAgainVisible != null) {
                    // read viewModel.passwordAgainVisible.get()
                    viewModelPasswordAgainVisibleGet = viewModelPasswordAgainVisible.get();
                }
            }
        }
        // Watchers and click listeners are installed only on a full rebind, not on each field
        // change.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeInputandroidTextAttrChanged);
            this.tvCaptcha.setOnClickListener(tvCaptchaClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPasswordandroidTextAttrChanged);
            this.passwordToggle.setOnClickListener(passwordToggleClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordAgain, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPasswordAgainandroidTextAttrChanged);
            this.passwordAgainToggle.setOnClickListener(passwordAgainToggleClickListener);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        // A null model or a null field reaches the input as null text.
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The toggle's selected state follows passwordVisible, and the second toggle follows
            // passwordAgainVisible the same way below.
            this.passwordToggle.setSelected(viewModelPasswordVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.etPasswordAgain, viewModelPasswordAgainGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.passwordAgainToggle.setSelected(viewModelPasswordAgainVisibleGet);
        }
        // The header binds last, after this binding's own views.
        executeBindingsOn(headerLayout);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // The model is read once. Clicks made while no model is set are ignored, and the view
        // argument is never used.
        BindEmail viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Positions come from the four listeners built in the constructor; any other position
        // falls through and does nothing.
        switch (position) {
            case 1:
                viewModel.requestCaptcha();
                break;
            case 2:
                viewModel.togglePasswordVisible();
                break;
            case 3:
                viewModel.togglePasswordAgainVisible();
                break;
            case 4:
                viewModel.submit();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.code
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.passwordVisible
        flag 5 (0x20L): viewModel.passwordAgain
        flag 6 (0x40L): viewModel.passwordAgainVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
