/*
 * Collects an email and password so that an account reached through a third-party login can be
 * bound to an email login, and then signs the user in. The constructor copies the avatar,
 * nickname, provider and unique id from the AuthParam. save() validates the three input fields and
 * merges them with those copied values in createBindParam, then sends a single bind request. On
 * success the returned token and user go into UserSession, MainActivity is started and AppManager
 * finishes the activity stack. The disposable field keeps at most one request alive, and onDestroy
 * disposes it as well.
 */
package com.evbebex.guliguli.ui.account;

import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BaseEditBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.BindAccountParam;
import com.evbebex.guliguli.module.impl.UserApi;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxHelper;
import io.android.utils.AppManager;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class BindAccountViewModel extends ActivityViewModel<BaseEditBinding> {

    /**
     * These three fields are two-way bound to the layout's inputs and are only read during
     * validation and when the request is built.
     */
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> confirmPassword = new ObservableField<>();

    private String avatar;
    private String nickname;
    private String provider;
    private String uniqueId;
    /**
     * Holds the latest bind request, so that a repeated save() or onDestroy can cancel it.
     */
    private Disposable disposable;

    public BindAccountViewModel(AuthParam param) {
        this.avatar = param.getAvatar();
        this.nickname = param.getNickname();
        this.provider = param.getProvider();
        this.uniqueId = param.getUniqueId();
    }


    /**
     * Runs on the main thread because it sits after observeOn in save(). It stores the token and
     * the user before opening MainActivity and closing the activity stack.
     */
    private void onSaveSuccess(UserEntity entity) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_save_success));
        UserSession.getInstance().setApiToken(entity.getApiToken());
        UserSession.getInstance().setUser(entity);
        getContext().startActivity(MainActivity.newIntent(getContext()));
        AppManager.finishAllActivity();
    }

    /**
     * The signature matches doOnSubscribe's Consumer of Disposable. The argument is ignored, and
     * only the loading dialog is shown.
     */
    private void showSavingLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }


    /**
     * Email and password are read from the fields at call time. The other four values are the ones
     * copied in the constructor.
     */
    private BindAccountParam createBindParam() {
        return new BindAccountParam()
                .setEmail(email.get())
                .setPassword(password.get())
                .setAvatar(avatar)
                .setNickname(nickname)
                .setProvider(provider)
                .setUniqueId(uniqueId);
    }


    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_bind_account))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    public void save() {
        if (!validateInput()) {
            return;
        }
        // Cancels any earlier bind still in flight, so a second tap replaces the pending request
        // instead of running alongside it.
        RxHelper.safeDispose(disposable);
        // The request runs on the io scheduler and shows the loading dialog on subscribe. Results
        // are handled on the main thread, and doFinally hides the dialog on success, error or
        // disposal. Errors go to RxActions.printThrowable tagged "--onSave--". Values are handled
        // in doOnNext, so the subscriber's value consumer is empty.
        disposable = UserApi.getInstance().bindAccount3(createBindParam())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(this::showSavingLoading)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onSaveSuccess)
                .doFinally(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--onSave--")
                );

    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast: empty
     * email, empty password, password rule, empty confirmation, then mismatch. The email format is
     * not checked here.
     */
    public boolean validateInput() {
        int resId = 0;
        if (TextUtils.isEmpty(email.get())) {
            resId = R.string.str_pl_input_email;
        } else if (TextUtils.isEmpty(password.get())) {
            resId = R.string.str_pl_input_password;
        } else if (!password.get()
                .matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            resId = R.string.str_password_rule;
        } else if (TextUtils.isEmpty(confirmPassword.get())) {
            resId = R.string.str_pl_input_password_again;
        } else if (!Strings.isEquals(password.get(), confirmPassword.get())) {
            resId = R.string.check_password_same;
        } else {
            return true;
        }

        ToastHelper.showMessage(getStrings(resId));
        return false;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a bind still in flight, so its doOnNext cannot start MainActivity after this
        // screen is gone.
        RxHelper.safeDispose(disposable);
    }

    @Override
    public void onViewAttached(View view) {
        // The header is built only once the view is attached, because createHeader needs
        // getView().getActivity() for the back item.
        ViewModelHelper.bind(getView().getBinding().headerBinding, createHeader());
    }
}
