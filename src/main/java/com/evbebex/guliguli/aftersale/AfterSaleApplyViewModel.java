/*
 * Drives the after-sale application form for three request types: return with refund
 * ("product_money"), refund only ("only_money") and exchange ("exchange"). The constructor maps
 * the type to a title and code through initTitle. onViewAttached then builds the form rows and
 * keeps references to the reason, amount, state and photo rows, which commitApply later reads. The
 * footer submit button validates these rows, posts an AfterSaleParam through OrderApi.afterSale2,
 * opens the progress screen and finishes with RESULT_OK. In return-with-refund mode an extra row
 * can switch to the other two types through ReturnActivity, and an OK result from there also
 * finishes this screen.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.AfterSaleEntity;
import com.evbebex.guliguli.entity.param.AfterSaleParam;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.AfterSaleProgressActivity;
import com.evbebex.guliguli.view.activity.ReturnActivity;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.ActivityResult;
import io.android.rx.RxActions;
import io.android.rx.RxActivityResult;
import io.android.rx.RxHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class AfterSaleApplyViewModel extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Matched by exact string in the switch statements, so a value outside the three known keys
     * gets no title and no form rows.
     */
    public String applyType = "product_money";
    private String productType;

    /**
     * Set only by initTitle: -1, -2 or -3 for the three known types, and it stays 0 for any other
     * type.
     */
    private int applyCode;
    public String title;
    private int orderItemId;

    private String orderNumber;
    /**
     * Values of an earlier application. They prefill the rows only when isEditMode holds, and they
     * are passed on unchanged to the photo row and to ReturnActivity.
     */
    private AfterSaleParam saleParam;
    private ReturnReasonViewModel reasonItem;
    private ReturnMoneyViewModel amountItem;
    private ReturnStateViewModel stateItem;
    private UploadPhotoViewModel returnInfoItem;
    private TextViewModel submitButton;
    private Disposable returnDisposable;
    private boolean editable;

    public AfterSaleApplyViewModel(String applyType, String productType, int orderItemId, String orderNumber, AfterSaleParam saleParam, boolean editable) {

        this.orderItemId = orderItemId;
        this.applyType = applyType;
        this.productType = productType;
        this.orderNumber = orderNumber;
        this.saleParam = saleParam;
        // Runs in the constructor so that title is ready before initHeader builds the header from
        // it.
        initTitle();
        this.editable = editable;
    }

    private void initTitle() {
        switch (applyType) {
            case "product_money":
                title = getStrings(R.string.str_return_refund_goods);
                applyCode = -1;
                break;
            case "only_money":
                title = getStrings(R.string.str_only_refund);
                applyCode = -2;
                break;
            case "exchange":
                title = getStrings(R.string.str_replace_goods);
                applyCode = -3;
                break;
        }
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);
        ViewModelHelper.bind(headerContainer, this, createHeader());
    }

    private HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(title)
                        .textStyle(Typeface.BOLD)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .background(R.color.white)
                .build();
    }

    @Override
    public void initFooter(ViewGroup footerContainer) {
        super.initFooter(footerContainer);
        ViewModelHelper.bind(footerContainer, getSubmitButton());
    }

    /**
     * Built once on first use and cached, so repeated footer setup binds the same view model.
     */
    private TextViewModel getSubmitButton() {
        if (submitButton == null) {
            submitButton = new TextViewModel.Builder()
                    .content(getStrings(R.string.str_commit_apply))
                    .width(ViewGroup.LayoutParams.MATCH_PARENT)
                    .height(R.dimen.dp_47)
                    .gravity(Gravity.CENTER)
                    .textSizeRes(R.dimen.font_14)
                    .textColorRes(R.color.white)
                    .setBackgroundRes(R.drawable.ripple_rectangle_f42200_bg)
                    .onClickListener(this::onSubmitClick)
                    .build();
        }

        return submitButton;
    }

    private void onSubmitClick(View ignored) {
        commitApply();
    }

    /**
     * Reads the rows assigned in buildItems, so it must run only after onViewAttached. The photo
     * check comes first and aborts without any message when no path list is present. Only after
     * validation passes is the request sent, bound to this view model's lifecycle.
     */
    @SuppressLint("CheckResult")
    private void commitApply() {

        if (returnInfoItem.getUploader().getPhotoPaths() == null) {
            return;
        }

        if (!validateInput()) {
            return;
        }
        AfterSaleParam param = buildParam();

        OrderApi.getInstance().afterSale2(param)
                .doOnNext(this::onCommitSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--commit--"));
    }

    /**
     * Runs on each emitted result. It opens the progress screen for the new application id and
     * then returns RESULT_OK so the calling screen knows a request was filed.
     */
    private void onCommitSuccess(AfterSaleEntity afterSaleEntity) throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_commit_success));
        getContext().startActivity(AfterSaleProgressActivity.newIntent(getContext(), applyType, afterSaleEntity.getId()));
        getView().getActivity().setResult(Activity.RESULT_OK);
        getView().getActivity().finish();
    }

    /**
     * The amount check is skipped for exchange because buildItems never creates an amount row in
     * that mode, so amountItem stays null there.
     */
    private boolean validateInput() {
        if (Strings.isEmpty(reasonItem.selectedReason.get())) {
            ToastHelper.showMessage(getStrings(isExchange() ? R.string.str_replace_reason_tip : R.string.str_return_reason_tip));
            return false;
        }

        if (!isExchange() && Strings.isEmpty(amountItem.reason.get())) {
            ToastHelper.showMessage(getStrings(R.string.str_return_money_tip));
            return false;
        }
        return true;
    }

    private boolean isExchange() {
        // Case-insensitive, so "Exchange" also counts as an exchange here.
        return Strings.isEqualsIgnoreCase("exchange", applyType);
    }

    /**
     * The exchange check here keeps amountItem, which is null in exchange mode, from being read.
     * The id is turned into text by concatenation, so orderItemId 42 becomes "42". The photo paths
     * are joined into one comma-separated string.
     */
    private AfterSaleParam buildParam() {
        return new AfterSaleParam()
                .setRefundReason(reasonItem.selectedReason.get())
                .setId(orderItemId + "")
                .setType(productType)
                .setAppliedRefundAmount(Strings.isEquals("exchange", applyType) ? "" : amountItem.reason.get())
                .setRefundType(applyType)
                .setRefundContent(stateItem.subtitle.get())
                .setImages(joinImages(returnInfoItem.getUploader().getPhotoPaths()));
    }

    /**
     * Appends a comma after each path and then removes the final one: ["a.jpg", "b.jpg"] gives
     * "a.jpg,b.jpg", and an empty list gives "".
     */
    private String joinImages(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s).append(",");
        }
        String str = builder.toString();
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh is switched off because the form has no remote data to reload.
        getSwipeRefreshLayout().setEnabled(false);
        buildItems();
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }

    /**
     * Each case assigns the row fields at the same time as it adds the rows. The rows keep this
     * order on screen. Only return-with-refund mode gets the trailing row for switching to another
     * type, and exchange mode has no amount row.
     */
    private void buildItems() {
        switch (applyType) {
            case "product_money":
                getAdapter().add(reasonItem = createReasonItem(getStrings(R.string.str_refund_reason)));
                getAdapter().add(amountItem = createAmountItem(getStrings(R.string.str_refund_amount)));
                getAdapter().add(stateItem = createStateItem(getStrings(R.string.str_refund_state)));
                getAdapter().add(returnInfoItem = new UploadPhotoViewModel(applyCode, applyType, saleParam));
                getAdapter().add(createActionItem());
                break;

            case "only_money":
                getAdapter().add(reasonItem = createReasonItem(getStrings(R.string.str_refund_reason)));
                getAdapter().add(amountItem = createAmountItem(getStrings(R.string.str_refund_amount)));
                getAdapter().add(stateItem = createStateItem(getStrings(R.string.str_refund_state)));
                getAdapter().add(returnInfoItem = new UploadPhotoViewModel(applyCode, applyType, saleParam));
                break;

            case "exchange":
                getAdapter().add(reasonItem = createReasonItem(getStrings(R.string.str_replace_goods_reason)));
                getAdapter().add(stateItem = createStateItem(getStrings(R.string.str_replace_goods_state)));
                getAdapter().add(returnInfoItem = new UploadPhotoViewModel(applyCode, applyType, saleParam));
                break;
        }
    }

    /**
     * The row height is fixed at dp_70. The subtitle becomes the refund content in buildParam.
     */
    private ReturnStateViewModel createStateItem(String title) {
        return new ReturnStateViewModel(getDimensionPixelOffsets(R.dimen.dp_70))
                .setTitle(title)
                .setSubtitle(isEditMode() ? saleParam.getRefundContent() : "");
    }

    /**
     * The amount row is editable only when the screen was opened as editable. The order number is
     * shown as its remark, and the prefilled amount goes into the reason field that validateInput
     * and buildParam read.
     */
    private ReturnMoneyViewModel createAmountItem(String title) {
        return new ReturnMoneyViewModel(editable)
                .setAmount(title)
                .setRemark(orderNumber)
                .setReason(isEditMode() ? saleParam.getAppliedRefundAmount() : "");
    }

    private ReturnReasonViewModel createReasonItem(String title) {
        return new ReturnReasonViewModel()
                .setTitle(title)
                .setReason(isEditMode() ? saleParam.getRefundReason() : "");
    }

    /**
     * Prefill applies only when the earlier application had the same type. For example, saleParam
     * with refund type "only_money" on an "exchange" form leaves every row blank.
     */
    private boolean isEditMode() {
        return saleParam != null && Strings.isEquals(applyType, saleParam.getRefundType());
    }

    private ReturnOtherMethodViewModel createActionItem() {
        return new ReturnOtherMethodViewModel(orderItemId, orderNumber)
                .setReplaceGoodsAction(createExchangeAction())
                .setOnlyRefundAction(createReturnAction());
    }

    private Action createReturnAction() {
        return this::onOnlyMoneyClick;
    }

    private Action createExchangeAction() {
        return this::onExchangeClick;
    }

    private void onOnlyMoneyClick() throws Exception {
        startReturnActivity("only_money");
    }

    private void onExchangeClick() throws Exception {
        startReturnActivity("exchange");
    }

    /**
     * The parameter hides the field, so the new screen gets the requested type while this screen
     * keeps its own. The item kind "order_item", the ids, saleParam and the editable flag are
     * passed through unchanged. Request code 104 must match the check in onReturnResult. The
     * subscription is stored so that onDestroy can dispose of it.
     */
    private void startReturnActivity(String applyType) {
        returnDisposable = RxActivityResult.startIntent((Activity) getView().getContext(), ReturnActivity.createIntent(getContext(), applyType, "order_item", orderItemId, orderNumber, saleParam, editable), 104)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onReturnResult)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Closes this form with RESULT_OK only when the launched screen reports OK for request 104, so
     * the result reaches the caller without a return step through this form.
     */
    private void onReturnResult(ActivityResult r) throws Exception {
        if (r.isResultOK() && r.getRequestCode() == 104) {
            getView().getActivity().setResult(Activity.RESULT_OK);
            getView().getActivity().finish();
        }
    }

    public int getApplyCode() {
        return applyCode;
    }

    @Override
    public void onDestroy() {
        // Also disposes of the activity-result subscription from startReturnActivity, if one was
        // made.
        super.onDestroy();
        RxHelper.safeDispose(returnDisposable);
    }
}
