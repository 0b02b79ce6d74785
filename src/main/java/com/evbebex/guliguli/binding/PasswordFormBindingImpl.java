/*
 * Keeps an email input in step with a ResetPasswordEmailViewModel: executeBindings copies
 * viewModel.email into inputText, and a text watcher copies user edits back into that same field.
 * Notifications from the header, the email field and the view model each OR a bit into mDirtyFlags
 * through onFieldChange, and setViewModel does the same. executeBindings then takes and clears the
 * bits, refreshes inputText for any bit except the header's, and installs the watcher and the
 * submit click listener only on a full refresh. The included header is invalidated, checked, given
 * the lifecycle owner and executed along with this binding.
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
import com.evbebex.guliguli.ui.account.ResetPasswordEmailViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds viewModel.email two-way to inputText, and a submitText click calls submitEmail. Dirty bits:
 * 0x1 header, 0x2 email, 0x4 view model, 0x8 full refresh.
 */
public class PasswordFormBindingImpl extends PasswordFormBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots; include_header is inflated into slot 3 under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[] {"include_header"}
                , new int[] {3}
                , new int[] {R.layout.include_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView submitText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    public PasswordFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mDirtyFlags starts with all bits set, and the constructor's invalidateAll replaces that
        // with 0x8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (inputText) and slot 3 (the header) go to the superclass; slot 0 is the root and
        // slot 2 is submitText, both kept here.
        super(bindingComponent, root, 3
            , (EditText) bindings[1]
            , (IncludeHeaderBinding) bindings[3]
            );
        this.inputText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitText = (TextView) bindings[2];
        this.submitText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // This must run after mCallback1 is built, because the full refresh it requests installs
        // that listener.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 drops pending bits, but 0x8 is in the 0xe mask, so inputText is
                // still refreshed.
                mDirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header change alone keeps this binding pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the view model
        if (3 == variableId) {
            setViewModel((ResetPasswordEmailViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable ResetPasswordEmailViewModel ViewModel) {
        // Slot 2 watches the view model object; its whole-object change arrives in
        // onViewModelChanged with the same 0x4 bit.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header observes with the same lifecycle owner.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onInputChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onViewModelChanged((ResetPasswordEmailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(IncludeHeaderBinding Header, int fieldId) {
        // Bit 0x1 only keeps the binding pending. executeBindings has no mask for it but always
        // executes the header.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputChanged(android.databinding.ObservableField<java.lang.String> Input, int fieldId) {
        // Only fieldId 0 counts, here and in onViewModelChanged; other property ids return false
        // and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(ResetPasswordEmailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Taking and clearing under the lock keeps changes made during this pass for a later
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String email = null;
        ObservableField<String> viewModelEmail = null;
        com.evbebex.guliguli.ui.account.ResetPasswordEmailViewModel viewModel = mViewModel;

        // 0xe is the full refresh 0x8, the view model 0x4 and the email's 0x2. Example: dirty 0x1
        // from the header fails this test, so inputText is left as it is.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Registered again on each pass so that slot 1 follows the email field of the
                // current view model.
                updateRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    email = viewModelEmail.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // This uses the same mask as the read above, so email is written only after it has
            // actually been read.
            TextViewBindingAdapter.setText(this.inputText, email);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher calls inputTextandroidTextAttrChanged on each edit; that sets
            // viewModel.email, which comes back here as bit 0x2.
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputTextandroidTextAttrChanged);
            this.submitText.setOnClickListener(mCallback1);
        }
        // Runs on every pass, so the header's own changes are applied too.
        executeBindingsOn(headerBinding);
    }
    // Callback Impls
    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // ViewModel != null
        com.evbebex.guliguli.ui.account.ResetPasswordEmailViewModel viewModel = mViewModel;


        // position is not checked because mCallback1 is the only listener created with this
        // callback, so every click here means submit.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.submitEmail();
        }
    }
    /**
     * As a field initializer it is assigned right after the super call, before the constructor's
     * invalidateAll schedules the first pass. With no view model or a null email field, the edit
     * is not stored.
     */
    private InverseBindingListener inputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.email
            String value = TextViewBindingAdapter.getTextString(inputText);
            ResetPasswordEmailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            ObservableField<String> viewModelEmail = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEmail = viewModel.email;

                if (viewModelEmail != null) {
                    viewModelEmail.set(value);
                }
            }
        }
    };
}
