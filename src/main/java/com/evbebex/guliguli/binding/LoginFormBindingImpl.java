/*
 * Binds a registration form to a RegisterPasswordViewModel in both directions. Four of the view
 * model's ObservableFields feed the address tip and three edit texts, and text watchers write user
 * edits back to three of those fields. Each observed object sits in a local slot, and
 * onFieldChange turns its notifications into a bit in mDirtyFlags. executeBindings later consumes
 * the bits and redoes only the reads and view writes whose mask they hit; bit 0x40 is the full
 * refresh and is part of every mask. The included header binding is kept in step: invalidation,
 * pending checks, the lifecycle owner and execution are all passed on to it.
 */
package com.evbebex.guliguli.binding;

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
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.account.RegisterPasswordViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public class LoginFormBindingImpl extends RegisterPasswordBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Write-back for nameEdit: after each text change its string goes into
     * viewModel.passwordAgain, the same field executeBindings shows in nameEdit. With no view
     * model or no such field, the edit stays only in the view. As a field initializer it is
     * assigned before the constructor body runs, so it is ready before the first pass.
     */
    private InverseBindingListener emailevent = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(nameEdit);
            RegisterPasswordViewModel vm = mViewModel;
            if (vm != null && vm.passwordAgain != null) {
                vm.passwordAgain.set(str);
            }
        }
    };
    /**
     * Write-back for phoneEdit into viewModel.password, the field that is bound back to phoneEdit
     * under mask 0x58.
     */
    private InverseBindingListener phoneevent = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(phoneEdit);
            RegisterPasswordViewModel vm = mViewModel;
            if (vm != null && vm.password != null) {
                vm.password.set(str);
            }
        }
    };
    /**
     * Write-back for codeInput into viewModel.code. Setting code notifies slot 2, which marks 0x4
     * and schedules a rebind of codeInput.
     */
    private InverseBindingListener codeevent = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(codeInput);
            RegisterPasswordViewModel vm = mViewModel;
            if (vm != null && vm.code != null) {
                vm.code.set(str);
            }
        }
    };
    @NonNull
    private final LinearLayout mboundView0;
    
    static {
        // Ten binding slots; the include_header layout is inflated into slot 9 as a child of the
        // root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[] {"include_header"}
                , new int[] {9}
                , new int[] {R.layout.include_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final EditText codeInput;
    @NonNull
    private final TextView getBackCode;
    @NonNull
    private final TextView linkUserAgreement;
    @NonNull
    private final TextView linkUserPrivacy;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    /**
     * mDirtyFlags starts with all bits set, and the constructor's invalidateAll replaces that with
     * 0x40.
     */
    public LoginFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot map: 0 root, 2 codeInput, 6 getBackCode, 7 and 8 the two links, 9 the header; slots 1,
     * 3, 4 and 5 go to the superclass views.
     */
    private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (io.android.viewmodel.databinding.IncludeHeaderBinding) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.codeInput = (android.widget.EditText) bindings[2];
        this.codeInput.setTag(null);
        this.getBackCode = (android.widget.TextView) bindings[6];
        this.getBackCode.setTag(null);
        this.linkUserAgreement = (android.widget.TextView) bindings[7];
        this.linkUserAgreement.setTag(null);
        this.linkUserPrivacy = (android.widget.TextView) bindings[8];
        this.linkUserPrivacy.setTag(null);
        this.addressTip.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.evbebex.guliguli.click.PositionClickListener(this, 2);
        // Each listener reports its position to onPositionClick: 1 getBackCode (the sign-up
        // button), 3 linkUserAgreement, 2 submitButton (the code button), 4 linkUserPrivacy.
        mCallback3 = new com.evbebex.guliguli.click.PositionClickListener(this, 3);
        mCallback1 = new com.evbebex.guliguli.click.PositionClickListener(this, 1);
        mCallback4 = new com.evbebex.guliguli.click.PositionClickListener(this, 4);
        // This must come last. It needs includeHeader, which the super call assigns, and the
        // listeners above, which the first executeBindings installs under 0x40.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces pending bits instead of adding to them. Every view mask
                // in executeBindings contains 0x40, so nothing is skipped.
                mDirtyFlags = 0x40L;
        }
        // The header is refreshed too, so a full refresh of this form covers the included layout
        // as well.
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
        // A pending change in the header alone also counts, even when this binding's own flags are
        // clear.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the view model
        if (3 == variableId) {
            setViewModel((RegisterPasswordViewModel) variable);
        }
        else {
            // Any other variable id returns false, telling the caller this layout did not take it.
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable RegisterPasswordViewModel ViewModel) {
        // Slot 3 watches the view model object itself; a whole-object change from it arrives in
        // onViewModelChanged and sets the same 0x8 bit as this setter.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every field mask (0x4a, 0x4c, 0x58, 0x68, 0x48), so a new view model
            // re-reads all its fields and both title strings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes with the same lifecycle owner as this form.
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 header, 1 viewModel.maskedEmail, 2
        // viewModel.code, 3 the view model, 4 viewModel.password, 5 viewModel.passwordAgain. The
        // bit each handler sets is what executeBindings reads.
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onCodeChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onEmailChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onViewModelChanged((RegisterPasswordViewModel) object, fieldId);
            case 4 :
                return onPhoneChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onTipChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * 0x1 is in none of the masks in executeBindings. It only keeps hasPendingBindings true until
     * the next pass, and that pass always runs executeBindingsOn for the header.
     */
    private boolean onHeaderChanged(IncludeHeaderBinding Header, int fieldId) {
        // Only fieldId 0 counts here and in the handlers below; any other property id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, viewModel.maskedEmail. It sets 0x2, which recomputes the addressTip text.
     */
    private boolean onCodeChanged(android.databinding.ObservableField<java.lang.String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, viewModel.code; bit 0x4 selects the 0x4c mask, which re-reads code and
     * rewrites codeInput.
     */
    private boolean onEmailChanged(android.databinding.ObservableField<java.lang.String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(RegisterPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4, viewModel.password; 0x10 selects the 0x58 mask, which rewrites phoneEdit.
     */
    private boolean onPhoneChanged(android.databinding.ObservableField<java.lang.String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 5, viewModel.passwordAgain; 0x20 selects the 0x68 mask, which rewrites
     * nameEdit.
     */
    private boolean onTipChanged(android.databinding.ObservableField<java.lang.String> Tip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Taking and clearing the flags under the lock means changes that arrive during this
            // pass set new bits for a later pass.
            mDirtyFlags = 0;
        }
        com.evbebex.guliguli.ui.account.RegisterPasswordViewModel viewModel = mViewModel;
        java.lang.String sendCodeTip = null;
        java.lang.String code = null;
        java.lang.String password = null;
        java.lang.String passwordAgain = null;
        java.lang.String privacyPolicy = null;
        java.lang.String userAgreement = null;

        // 0x7e is every bit except the header's 0x1, so a pure header change skips all the reads
        // below.
        if ((dirtyFlags & 0x7eL) != 0) {

                // 0x4a is the full refresh 0x40, the view model 0x8 and maskedEmail's 0x2.
                // Example: with only 0x10 dirty after the password is typed, this block is skipped
                // and addressTip keeps its text.
                if ((dirtyFlags & 0x4aL) != 0) {
                        ObservableField<String> viewModelTip = null;
                        if (viewModel != null) {
                            // read viewModel.maskedEmail
                            viewModelTip = viewModel.maskedEmail;
                        }
                        // Registration is redone on each pass through this block, so slot 1
                        // follows the maskedEmail of the current view model.
                        updateRegistration(1, viewModelTip);

                        java.lang.String tip = null;
                        if (viewModelTip != null) {
                            // read viewModel.maskedEmail.get()
                            tip = viewModelTip.get();
                        }

                        // read addressTip.getResources().getString(R.string.str_send_code_tip, viewModel.maskedEmail.get())
                        sendCodeTip = addressTip
                            .getResources().getString(R.string.str_send_code_tip, tip);
                }
                // 0x4c is 0x40, 0x8 and code's 0x4.
                if ((dirtyFlags & 0x4cL) != 0) {
                        ObservableField<String> viewModelCode = null;
                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelCode = viewModel.code;
                        }
                        updateRegistration(2, viewModelCode);

                        if (viewModelCode != null) {
                            // read viewModel.code.get()
                            code = viewModelCode.get();
                        }
                }
                // 0x58 is 0x40, 0x8 and password's 0x10.
                if ((dirtyFlags & 0x58L) != 0) {
                        ObservableField<String> viewModelPassword = null;
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        updateRegistration(4, viewModelPassword);

                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            password = viewModelPassword.get();
                        }
                }
                // 0x68 is 0x40, 0x8 and passwordAgain's 0x20.
                if ((dirtyFlags & 0x68L) != 0) {
                        ObservableField<String> viewModelPasswordAgain = null;
                        if (viewModel != null) {
                            // read viewModel.passwordAgain
                            viewModelPasswordAgain = viewModel.passwordAgain;
                        }
                        updateRegistration(5, viewModelPasswordAgain);

                        if (viewModelPasswordAgain != null) {
                            // read viewModel.passwordAgain.get()
                            passwordAgain = viewModelPasswordAgain.get();
                        }
                }
                // 0x48 has no field bit because title is read as a plain field and is not
                // observed. A change to it shows only after a new view model or a full refresh.
                if ((dirtyFlags & 0x48L) != 0) {
                        java.lang.String title = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            title = viewModel.title;
                        }

                        // read linkUserPrivacy.getResources().getString(R.string.str_user_privacy_policy, viewModel.title)
                        privacyPolicy = linkUserPrivacy
                            .getResources().getString(R.string.str_user_privacy_policy, title);
                        // read linkUserAgreement.getResources().getString(R.string.str_user_agreement, viewModel.title)
                        userAgreement = linkUserAgreement
                            .getResources().getString(R.string.str_user_agreement, title);
                }
        }

        // Views are written after all the reads, each under the same mask that computed its value,
        // so a value left null by a skipped block is never written.
        if ((dirtyFlags & 0x68L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, passwordAgain);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Text watchers and click listeners are installed once, on a full refresh; the
            // watchers call the inverse listeners that write edits back.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailevent);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneevent);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeevent);
            this.getBackCode.setOnClickListener(mCallback1);
            this.linkUserAgreement.setOnClickListener(mCallback3);
            this.linkUserPrivacy.setOnClickListener(mCallback4);
            this.submitButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, password);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, code);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.linkUserAgreement, userAgreement);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.linkUserPrivacy, privacyPolicy);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressTip, sendCodeTip);
        }
        // This runs on every pass, whatever bits were set, so the header's own pending changes are
        // applied along with this form's.
        executeBindingsOn(includeHeader);
    }
    // Callback Impls
    @Override
    public final void onPositionClick(int position, View view) {
        // mViewModel is read once into a local per click, and with no view model the click does
        // nothing. 1 calls register, 2 requestCaptcha, 3 openUserAgreement, 4 openPrivacyPolicy.
        switch(position) {
            case 1: 
                // ViewModel != null
                com.evbebex.guliguli.ui.account.RegisterPasswordViewModel viewModel = mViewModel;


                boolean viewModelJavaLangObjectNull = false;



                // The same local copy is tested and then called, so the call goes to the object
                // that passed the null test even if setViewModel runs in between.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.register();
                }
                break;
            case 2: 
                com.evbebex.guliguli.ui.account.RegisterPasswordViewModel viewModel0 = mViewModel;
                boolean viewModelJavaLangObjectNull0 = false;
                // ViewModel != null
                viewModelJavaLangObjectNull0 = (viewModel0) != (null);
                if (viewModelJavaLangObjectNull0) {
                    viewModel0.requestCaptcha();
                }
                break;
            case 3: 
                com.evbebex.guliguli.ui.account.RegisterPasswordViewModel viewModel1 = mViewModel;
                boolean viewModelJavaLangObjectNull1 = false;
                // ViewModel != null
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.openUserAgreement();
                }
                break;
            case 4: 
                com.evbebex.guliguli.ui.account.RegisterPasswordViewModel viewModel2 = mViewModel;
                boolean viewModelJavaLangObjectNull2 = false;
                // ViewModel != null
                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.openPrivacyPolicy();
                }
                break;
        }
    }
}
