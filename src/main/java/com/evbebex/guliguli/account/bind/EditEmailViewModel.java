/*
 * Drives the screen where the user confirms their current email before changing the password. The
 * bound email field is checked locally for format. It must also match the logged-in user's stored
 * email, ignoring case. Only then is it sent to the server check. A completed check opens the
 * set-password screen with the entered email, while request errors are only logged.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.EditEmailBinding;
import com.evbebex.guliguli.entity.param.CheckEmailParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.EditSetPasswordActivity;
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

public class EditEmailViewModel extends ActivityViewModel<EditEmailBinding> {

    /**
     * Two-way bound input, read at call time by checkEmail, buildCheckParam and
     * navigateToSetPassword, so all three use what the user has typed.
     */
    public ObservableField<String> email = new ObservableField<>();

    public EditEmailViewModel() {
    }

    @SuppressLint("CheckResult")
    public void checkEmail() {
        // The format check runs first, so a malformed address never reaches the session comparison
        // or the network.
        if(!Regs.isEmail(email.get())){
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_valid_email));
            return;
        }
        if(!UserSession.getInstance().getUser().getEmail().equalsIgnoreCase(email.get())){
            ToastHelper.showMessage(getStrings(R.string.str_input_old_email));
            return;
        }
        // Navigation happens only on completion; errors are printed and the user stays here. The
        // lifecycle binding ends the request if the view model is torn down first.
        UserApi.getInstance().checkEmail2(buildCheckParam())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(this::navigateToSetPassword)
            .compose(RxVMLifecycle.bindViewModel(this))
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--onNext--"));
    }

    private void navigateToSetPassword() throws Exception {
         // The confirmed email is handed to the next screen through its intent.
         getContext().startActivity(EditSetPasswordActivity.newIntent(getContext(), email.get()));
    }

    public CheckEmailParam buildCheckParam(){
        return new CheckEmailParam().setEmail(email.get());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_edit_password;
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().includeHeader, buildHeader());
    }

    protected HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
            .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back)
                .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
            .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_edit_password))
                .textColorRes(R.color.color_252525).fontRes(R.dimen.font_16).textStyle(Typeface.BOLD))
            .background(R.color.white)
            .setEnableHeaderElevation(false)
            .setBottomLineVisible(true)
            .build();
    }

}
