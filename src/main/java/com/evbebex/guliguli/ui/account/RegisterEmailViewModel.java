/*
 * Starts email registration. The typed address is checked locally with Regs.isEmail and then on
 * the server with the ac value "register". When the server check completes, a code request of type
 * "link_register" is fired, and the RegisterSuccessActivity screen opens right away with the same
 * email and type. Navigation does not wait for the code request to finish.
 */
package com.evbebex.guliguli.ui.account;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.HeaderEditBindingBase;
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

public class RegisterEmailViewModel extends ActivityViewModel<HeaderEditBindingBase> {

    public ObservableField<String> email = new ObservableField<>();

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_register;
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
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_register))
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
            // goToSuccess is tied to completion rather than to an emitted value. A server error on
            // the check is only logged, and the user stays on this screen.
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
     * The code request is fire-and-forget, so the next screen opens even if that request later
     * fails. A second CodeParam with the same email and type is built and passed to the success
     * screen.
     */
    private void goToSuccess() throws Exception {
        sendRegisterCode();

        CodeParam param = buildRegisterCodeParam();

        getContext().startActivity(RegisterSuccessActivity.newIntent(getContext(), param));
    }

    /**
     * Builds the same request body that PerfectInformationViewModel builds for its email check.
     */
    public CheckEmailParam buildCheckEmailParam() {
        return new CheckEmailParam()
                .setEmail(email.get())
                .setAc("register");
    }

    /**
     * The emitted result is discarded; only failures are logged.
     */
    @SuppressLint("CheckResult")
    public void sendRegisterCode() {
        UserApi.getInstance().getCode2(buildRegisterCodeParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RegisterEmailViewModel::ignoreResult)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getCaptcha--"));
    }

    /**
     * A no-op consumer for doOnNext, so values emitted by the code request are dropped.
     */
    private static void ignoreResult(Object o) throws Exception {

    }

    /**
     * The type "link_register" is the only difference from the code request that
     * ResetPasswordEmailViewModel builds with "link_resetpwd".
     */
    private CodeParam buildRegisterCodeParam() {
        return new CodeParam()
                .setEmail(email.get())
                .setType("link_register");
    }
}
