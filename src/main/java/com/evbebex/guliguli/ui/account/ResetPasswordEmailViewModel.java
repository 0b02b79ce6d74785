/*
 * Starts a password reset by email. The address is checked locally with Regs.isEmail and then on
 * the server. When the check completes, a code request of type "link_resetpwd" is fired, and the
 * RegisterSuccessActivity screen opens with the same email and type. Navigation does not wait for
 * the code request.
 */
package com.evbebex.guliguli.ui.account;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.PasswordFormBinding;
import com.evbebex.guliguli.entity.param.CheckEmailParam;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.RegisterSuccessActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Regs;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordEmailViewModel extends ActivityViewModel<PasswordFormBinding> {
    public ObservableField<String> email = new ObservableField<>();

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().headerBinding, createHeaderViewModel());
    }

    protected HeaderViewModel createHeaderViewModel() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_reset_password))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @SuppressLint("CheckResult")
    public void submitEmail() {
        // An invalid address only shows a toast; no request is made.
        if (Regs.isEmail(email.get())) {
            // Completion, not an emitted value, triggers goToSuccess. An error on the check is
            // logged, and the user stays on this screen.
            UserApi.getInstance().checkEmail2(buildCheckEmailParam())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(this::goToSuccess)
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--onNext--"));

        } else {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_valid_email));
        }
    }

    /**
     * Two CodeParam objects are built from the same email with equal values. The first is sent
     * now, and the second is passed to the next screen.
     */
    private void goToSuccess() throws Exception {
        sendResetCode();

        CodeParam param = buildResetCodeParam();

        getContext().startActivity(RegisterSuccessActivity.newIntent(getContext(), param));
    }

    /**
     * Unlike the registration check, no ac value is set; only the email is sent.
     */
    public CheckEmailParam buildCheckEmailParam() {
        return new CheckEmailParam()
                .setEmail(email.get());
    }

    /**
     * The result is discarded through ignoreResult, and failures are only logged.
     */
    @SuppressLint("CheckResult")
    public void sendResetCode() {
        UserApi.getInstance().getCode2(buildResetCodeParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResetPasswordEmailViewModel::ignoreResult)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    /**
     * A no-op, so values emitted by the code request are dropped.
     */
    private static void ignoreResult(Object o) throws Exception {

    }

    /**
     * "link_resetpwd" is the only difference from the code request that the registration email
     * screen builds.
     */
    private CodeParam buildResetCodeParam() {
        return new CodeParam()
                .setEmail(email.get())
                .setType("link_resetpwd");
    }
}
