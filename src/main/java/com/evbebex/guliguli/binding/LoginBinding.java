/*
 * Binds a login layout to a LoginViewModel and keeps the two in step. The constructor maps the
 * inflated views, creates seven click listeners that all call back into onPositionClick with
 * distinct position numbers, and schedules a first full bind. Observed objects report changes
 * through onFieldChange, which sets bits in mDirtyFlags. executeBindings then snapshots and clears
 * those bits and refreshes only the views whose bits are set. Two inverse listeners copy typed
 * text back into the view model, and the included header binding is invalidated, given the
 * lifecycle owner and executed along with this one.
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
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.account.LoginViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Implementing PositionClickCallback lets one method, onPositionClick, serve every click listener,
 * each told apart by the number given to its PositionClickListener.
 */
public class LoginBinding extends BaseLoginBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are fifteen binding slots. Slot 0 is the root, whose included include_header
        // layout lands in slot 10, and views looked up only by id fill slots 11 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"include_header"},
            new int[] {10}, new int[] {R.layout.include_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 11);
        sViewsWithIds.put(R.id.lly_user, 12);
        sViewsWithIds.put(R.id.lly_password, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    // one bit per observed object; 0x20 requests a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final EditText editPassword;
    @NonNull
    private final ImageView imageLogo;
    @Nullable
    private final View.OnClickListener clickCallback1;
    @Nullable
    private final View.OnClickListener clickCallback2;
    @Nullable
    private final View.OnClickListener clickCallback3;
    @Nullable
    private final View.OnClickListener clickCallback4;
    @Nullable
    private final View.OnClickListener clickCallback5;
    @Nullable
    private final View.OnClickListener clickCallback6;
    @Nullable
    private final View.OnClickListener clickCallback7;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent,
                        @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor then casts entry by entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent,
                         View root, Object[] bindings) {
        // The 5 is the number of local field ids, 0 to 4, that onFieldChange dispatches on and
        // updateRegistration uses.
        super(bindingComponent, root, 5
            , (View) bindings[14]
            , (EditText) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (ImageView) bindings[7]
            , (IncludeHeaderBinding) bindings[10]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        // mapBindings finds these views through the tags the layout gives them, so once they are
        // mapped the tags are cleared; the root gets its own tag from setRootTag.
        this.editUser.setTag(null);
        this.facebookButton.setTag(null);
        this.lineButton.setTag(null);
        this.wechatButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editPassword = (EditText) bindings[1];
        this.editPassword.setTag(null);
        this.imageLogo = (ImageView) bindings[3];
        this.imageLogo.setTag(null);
        this.resetPasswordText.setTag(null);
        this.loginButton.setTag(null);
        this.registerText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback1 = new PositionClickListener(this, 1);
        // The positions don't follow the field order: callback2 carries 4 (goToResetPassword),
        // callback3 2 (login), callback4 5 (loginWithWeChat), callback5 3 (goToRegister),
        // callback6 6 (loginWithFacebook) and callback7 7 (loginWithLine), while callback1 carries
        // 1 (togglePasswordVisibility).
        clickCallback2 = new PositionClickListener(this, 4);
        clickCallback3 = new PositionClickListener(this, 2);
        clickCallback4 = new PositionClickListener(this, 5);
        clickCallback5 = new PositionClickListener(this, 3);
        clickCallback6 = new PositionClickListener(this, 6);
        clickCallback7 = new PositionClickListener(this, 7);
        // This sets the full-rebind bit and requests a rebind, so the first pass attaches every
        // listener and binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due; failing that, a pending change in the included
            // header also counts.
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
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than ORed, because 0x20 alone is enough: every mask
            // tested in executeBindings contains it.
            mDirtyFlags = 32L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // This is forwarded so the included header observes LiveData with the same owner as this
        // binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to bits as 0 header 0x1, 1 email 0x2, 2 passwordVisible 0x4, 3 view model
        // 0x8 and 4 password 0x10. Returning true tells the base class to schedule a rebind, and
        // an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeUserText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLoginViewModel((LoginViewModel) object, fieldId);
            case 4 :
                return onChangePasswordText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean ObservableBoolean, int fieldId) {
        // fieldId 0 is the id an observable reports when its whole value changes, as on set; any
        // other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModel(LoginViewModel LoginViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IncludeHeaderBinding Header, int fieldId) {
        // The header's own views are refreshed through executeBindingsOn at the end of
        // executeBindings, not by a mask here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        switch(position) {
            case 1: {
                // Each case copies viewModel to a local once, so with no view model set the click
                // does nothing.
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.togglePasswordVisibility();
                }
                break;
            }
            case 4: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goToResetPassword();
                }
                break;
            }
            case 2: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.login();
                }
                break;
            }
            case 5: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.loginWithWeChat();
                }
                break;
            }
            case 3: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goToRegister();
                }
                break;
            }
            case 6: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.loginWithFacebook();
                }
                break;
            }
            case 7: {
                LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.loginWithLine();
                }
                break;
            }
        }
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Local id 3 observes the view model object itself and replaces any listener on the
        // previous model. Bit 0x8 appears in masks 0x2a, 0x2c and 0x38, so every field is re-read
        // on the next pass.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 3 is the same variable id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is recognised; other ids return false so the caller knows this layout
        // has no such variable.
        if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change arriving while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String viewModelEmailJavaLangString = null;
        boolean viewModelPasswordVisibleGet = false;
        String viewModelPasswordGet = null;
        ObservableBoolean viewModelPasswordVisible = null;
        ObservableField<String> viewModelEmail = null;
        ObservableField<String> viewModelPassword = null;

        // 0x3e is every bit except the header's 0x1. Each inner mask joins one field's bit with
        // 0x8 (new view model) and 0x20 (full rebind). Example: toggling passwordVisible sets 0x4;
        // 0x4 & 0x2c is nonzero, but 0x4 & 0x2a and 0x4 & 0x38 are zero, so only imageLogo's
        // selected state is refreshed.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    // Registering whatever field object is current means a replaced or null field
                    // stops being observed. With a null view model the read value stays null and
                    // is passed on as null.
                    updateRegistration(1, viewModelEmail);
                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailJavaLangString = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.passwordVisible
                        viewModelPasswordVisible = viewModel.passwordVisible;
                    }
                    updateRegistration(2, viewModelPasswordVisible);
                    if (viewModelPasswordVisible != null) {
                        // read viewModel.passwordVisible.get()
                        viewModelPasswordVisibleGet = viewModelPasswordVisible.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(4, viewModelPassword);
                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.editUser, viewModelPasswordGet);
        }
        // Text watchers and click listeners depend on no view model value, so they are attached
        // only on a full rebind and read viewModel when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editUser, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editUserpasswordTextAttrChanged);
            this.facebookButton.setOnClickListener(clickCallback6);
            this.lineButton.setOnClickListener(clickCallback7);
            this.wechatButton.setOnClickListener(clickCallback4);
            TextViewBindingAdapter.setTextWatcher(this.editPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editPassworduserTextAttrChanged);
            this.imageLogo.setOnClickListener(clickCallback1);
            this.resetPasswordText.setOnClickListener(clickCallback2);
            this.loginButton.setOnClickListener(clickCallback3);
            this.registerText.setOnClickListener(clickCallback5);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.editPassword, viewModelEmailJavaLangString);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.imageLogo.setSelected(viewModelPasswordVisibleGet);
        }
        // The included header's pending bindings run after this layout's own views.
        executeBindingsOn(headerBinding);
    }

    // writes the text of editPassword back to viewModel.email
    private InverseBindingListener editPassworduserTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(editPassword);
            // viewModel is read on each change rather than captured, so typing always reaches the
            // current model; with no model or a null field the text is dropped.
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelEmail = viewModel.email;
                if (viewModelEmail != null) {
                    viewModelEmail.set(callbackArg0);
                }
            }
        }
    };
    // writes the text of editUser back to viewModel.password
    private InverseBindingListener editUserpasswordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(editUser);
            // As above, a missing view model or field simply drops the typed text.
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg0);
                }
            }
        }
    };
}
