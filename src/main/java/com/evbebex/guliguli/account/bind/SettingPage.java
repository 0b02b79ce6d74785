/*
 * Backs the settings screen. On attach it binds the header and loads the phone number and about
 * text from SettingApi. Its public methods open other screens or confirmation dialogs. Confirming
 * logout clears the UserSession, starts MainActivity and finishes the activity stack. Password
 * editing depends on the email cached in UserSession, which BindAccountPage's applyAccountInfo
 * keeps current.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IncludeHeaderBaseBinding;
import com.evbebex.guliguli.entity.SettingEntity;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.view.activity.ApkInfoActivity;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.view.activity.EditPasswordActivity;
import com.evbebex.guliguli.view.activity.FeedbackActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.MineSettingBindAccountActivity;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.utils.AppManager;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class SettingPage extends ActivityViewModel<IncludeHeaderBaseBinding> {

    public ObservableField<String> phone = new ObservableField<>();
    /**
     * Stays null until loadSettingInfo delivers, and openAbout passes whatever value it holds at
     * that moment.
     */
    private String aboutText;

    public ObservableBoolean enabled = new ObservableBoolean(false);

    /**
     * MainActivity is started before AppManager.finishAllActivity closes the activities on the
     * stack.
     */
    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        UserSession.getInstance().logout();
        ToastHelper.showMessage(getStrings(R.string.str_logout_tip));
        getContext().startActivity(MainActivity.newIntent(getContext()));
        AppManager.finishAllActivity();
    }

    /**
     * Runs on the main thread. The phone number goes to the bound field, and the about text is
     * kept for openAbout.
     */
    private void applySettingInfo(SettingEntity entity) throws Exception {
        phone.set(entity.getPhone());
        aboutText = entity.getAbout();
    }

    private void onDialConfirmed(MaterialDialog dialog, DialogAction which) {
        // ACTION_DIAL opens the dialer with the loaded number filled in. It does not place the
        // call itself.
        Uri uri = Uri.parse("tel:" + phone.get());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        getContext().startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void loadSettingInfo() {
        // Null responses are filtered out. The chain is bound to the view model lifecycle, and
        // errors are only passed to RxActions.printThrowable.
        SettingApi.getInstance().getSettingInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::applySettingInfo)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getSettingInfo--"));
    }

    public void openApkInfo() {
        getContext().startActivity(ApkInfoActivity.newIntent(getContext()));
    }

    protected HeaderViewModel buildHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_setting))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    public void openEditPassword() {
        // Without an email on the cached user, only a toast appears and the password screen is not
        // opened.
        if (Strings.isEmpty(UserSession.getInstance().getUser().getEmail())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_bind_email));
        } else
            getContext().startActivity(EditPasswordActivity.newIntent(getContext()));
    }

    public void openBindAccount() {
        getContext().startActivity(MineSettingBindAccountActivity.newIntent(getContext()));
    }

    public void openAbout() {
        // Opens the web view screen with the about-us title and the about text loaded from the
        // server as its content.
        getContext().startActivity(CommonWebViewActivity.newIntent(getContext(), getStrings(R.string.str_about_us), aboutText));
    }

    public void openFeedback() {
        getContext().startActivity(FeedbackActivity.newIntent(getContext()));
    }

    public void confirmDial() {
        DialogHelper.createConfirmDialog(getContext(), getStrings(R.string.str_sure_to_dial), this::onDialConfirmed).show();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_setting;
    }

    public void confirmLogout() {
        // The logout dialog is built with DialogHelper.createDialog, while the dial prompt uses
        // createConfirmDialog. Both run their handler only when the user confirms.
        DialogHelper.createDialog(getContext(), getStrings(R.string.str_sure_to_logout_account), this::onLogoutConfirmed).show();
    }

    @Override
    public void onViewAttached(View view) {
        // The header is bound before the settings request starts.
        ViewModelHelper.bind(getView().getBinding().headerBinding, buildHeader());
        loadSettingInfo();
    }
}
