/*
 * Keeps the login screen's views, which a subclass finds and hands over at construction, as public
 * final fields that other code can reach directly. It also holds the bindable view model, which
 * the subclass sets. The constructor stores each argument in its matching field. Only the header
 * include is a binding of its own, and it is the only one registered.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.ui.account.LoginViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the login screen: the inputs, the social login buttons, the texts and the header include,
 * with a LoginViewModel. editUser is the password input.
 */
public abstract class BaseLoginBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final EditText editUser;
    @NonNull
    public final ImageView facebookButton;
    @NonNull
    public final ImageView lineButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView wechatButton;
    @NonNull
    public final IncludeHeaderBinding headerBinding;
    @NonNull
    public final LinearLayout llyPassword;
    @NonNull
    public final LinearLayout llyUser;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final TextView resetPasswordText;
    @Bindable
    protected LoginViewModel viewModel;

    /**
     * Arguments come in the same order as the fields they fill. Root and localFieldCount go to the
     * base class unchanged.
     */
    protected BaseLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View divider
            , EditText editUser
            , ImageView facebookButton
            , ImageView lineButton
            , ImageView logoImage
            , ImageView wechatButton
            , IncludeHeaderBinding headerBinding
            , LinearLayout llyPassword
            , LinearLayout llyUser
            , TextView loginButton
            , TextView registerText
            , TextView resetPasswordText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.editUser = editUser;
        this.facebookButton = facebookButton;
        this.lineButton = lineButton;
        this.logoImage = logoImage;
        this.wechatButton = wechatButton;
        this.headerBinding = headerBinding;
        // Registering the header as contained routes its rebind requests through this binding, so
        // the header binds in the same pass as the screen.
        setContainedBinding(this.headerBinding);
        this.llyPassword = llyPassword;
        this.llyUser = llyUser;
        this.loginButton = loginButton;
        this.registerText = registerText;
        this.resetPasswordText = resetPasswordText;
    }
}
