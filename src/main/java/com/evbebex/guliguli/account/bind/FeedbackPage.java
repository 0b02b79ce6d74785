/*
 * Backs the feedback screen. Two-way bound fields hold the contact and message text, and the
 * header's commit item starts the submit flow. Pressing commit runs validateInput, and only if it
 * passes does submit build a FeedbackParam and send it through SettingApi on an IO thread while a
 * loading dialog is shown. A non-null response shows a success toast and closes the activity, and
 * the dialog is hidden in every outcome. When attached, the page binds the header and shows the
 * user's stored email, masked, as the contact hint.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.EditTextHeaderBaseBinding;
import com.evbebex.guliguli.entity.param.FeedbackParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Regs;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈
 */

public class FeedbackPage extends ActivityViewModel<EditTextHeaderBaseBinding> {

    /**
     * Contact entered by the user. It may be left empty when the account already has an email, in
     * which case resolveContact uses that email instead.
     */
    public ObservableField<String> contact = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();

    /**
     * Set once in onViewAttached to the masked account email in parentheses, or to an empty string
     * when the account has no email.
     */
    public ObservableField<String> contactHint = new ObservableField<>();

    /**
     * Validation must pass before any request is made. A failing check only shows a toast and
     * leaves the page open.
     */
    private void onSubmitClicked(View view) throws Exception {
        if (!validateInput()) return;
        submit();
    }

    /**
     * Called from doOnSubscribe, so the dialog appears as soon as the request is subscribed and
     * before the IO work begins.
     */
    private void showSubmitLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    /**
     * Runs on the main thread because of observeOn. Finishing the activity here means a successful
     * submit leaves the screen.
     */
    private void onSubmitSuccess(Object result) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_commit_success));
        getView().getActivity().finish();
    }

    private Consumer<View> createSubmitAction() {
        return view -> onSubmitClicked(view);
    }

    /**
     * Checks the contact, then the content, and stops at the first failure. Without an account
     * email a contact is required and must match an email or phone pattern. With an account email
     * an empty contact is allowed, but a non-empty one still has to match. A missing message is
     * reported only after the contact checks pass.
     */
    private boolean validateInput() {
        String hint = null;
        if(Strings.isEmpty(UserSession.getInstance().getUser().getEmail())){
            if(Strings.isEmpty(contact.get())) {
                hint = getStrings(R.string.str_pl_input_contact);
            }else if (!Regs.isEmail(contact.get()) && !Regs.isPhone(contact.get())) {
                hint = getStrings(R.string.str_feedback_reg_tip);
            }
        }else {
            if(!Strings.isEmpty(contact.get())){
                if (!(Regs.isEmail(contact.get()) || Regs.isPhone(contact.get()))) {
                    hint = getStrings(R.string.str_feedback_reg_tip);
                }
            }
        }

        // A hint set above means the contact check failed, so the toast shows that specific
        // message.
        if (!Strings.isEmpty(hint)) {
            ToastHelper.showMessage(hint);
            return false;
        }

        if (Strings.isEmpty(content.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_pl_input_suggest));
            return false;
        }
        return true;
    }

    private FeedbackParam buildFeedbackParam() {
        return new FeedbackParam()
                .setPhone(resolveContact())
                .setContent(content.get());
    }

    /**
     * An empty contact falls back to the account email. Either value is sent in the phone field.
     */
    private String resolveContact() {
        if (Strings.isEmpty(contact.get())) {
            return UserSession.getInstance().getUser().getEmail();
        }
        return contact.get();
    }

    protected HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_feedback))
                        .textColorRes(R.color.color_252525)
                        .fontRes(R.dimen.font_16)
                        .textStyle(Typeface.BOLD))
                .appendItemRight(new HeaderItemViewModel()
                        .text(getStrings(R.string.str_commit))
                        .textColorRes(R.color.color_009CE0)
                        .fontRes(R.dimen.font_16)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_15))
                        .action(createSubmitAction()))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    /**
     * subscribeOn moves the request off the main thread. Because doOnSubscribe sits below
     * subscribeOn, the loading dialog is shown on the calling thread. Null results are filtered
     * out, so success handling runs only for a real response. doFinally hides the dialog on
     * success, error or disposal. Binding to the view model lifecycle disposes the request with
     * the page, and errors are only printed under a tag.
     */
    @SuppressLint("CheckResult")
    public void submit(){
        SettingApi.getInstance().feedback2(buildFeedbackParam())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showSubmitLoading(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(result -> onSubmitSuccess((Object) result))
                .doFinally(LoadingHelper::hideMaterLoading)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--login--"));
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.activity_setting_feedback;
    }

    /**
     * Binds the header, then builds the hint. The regex keeps the first two characters and the
     * last character of the local part, plus the domain, and puts four asterisks in between. An
     * eight-character local part therefore shows as two characters, four asterisks, one character
     * and the domain. Local parts shorter than four word characters do not match and are shown
     * unchanged.
     */
    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().headerBinding, createHeader());
        // 显示打码后的邮箱
        contactHint.set(Strings.isEmpty(UserSession.getInstance().getUser().getEmail())?"":
                "("+UserSession.getInstance().getUser().getEmail().replaceAll("(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4")+")");


    }
}
