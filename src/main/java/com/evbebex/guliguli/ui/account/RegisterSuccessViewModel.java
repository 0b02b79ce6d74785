/*
 * A confirmation screen shown after a link-code request. It displays the target email in masked
 * form, can resend the same request, and can return to login. The CodeParam from the caller
 * supplies the email and is reused unchanged when resending.
 */
package com.evbebex.guliguli.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BackgroundTextBinding;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.utils.AppManager;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class RegisterSuccessViewModel extends ActivityViewModel<BackgroundTextBinding> {
    public ObservableField<String> email = new ObservableField<>();

    public ObservableField<String> maskedEmail = new ObservableField<>();

    private CodeParam codeParam;

    /**
     * codeParam may be null, in which case email stays empty and no mask is computed.
     */
    public RegisterSuccessViewModel(CodeParam codeParam) {
        this.codeParam = codeParam;

        if (codeParam != null) {
            email.set(codeParam.getEmail());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void onViewAttached(View view) {
        if (!Strings.isEmpty(email.get())) {
            // keeps the first two characters and the last one before '@', masks the rest
            maskedEmail.set(email.get().replaceAll("(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
        }
    }

    /**
     * SINGLE_TOP combined with CLEAR_TOP reuses a LoginActivity that is already in the task and
     * removes the screens above it, instead of stacking a new one.
     * AppManager.finishOtherAllActivity is then called with MainActivity.class.
     */
    public void goToLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
        AppManager.finishOtherAllActivity(MainActivity.class);
    }

    @SuppressLint("CheckResult")
    public void resendEmail() {
        // Sends the stored codeParam as it is, including its type. The toast appears only when the
        // request completes, and errors are only logged.
        UserApi.getInstance().getCode2(codeParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onResendSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    private void onResendSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_resend_email_success));
    }
}
