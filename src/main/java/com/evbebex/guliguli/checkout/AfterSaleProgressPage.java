/*
 * Shows the progress of one after-sale request as a list of cards and handles the actions on those
 * cards. loadData fetches the detail for afterSaleId, copies its fields into this object, turns
 * each refund log into a card chosen by its status, and replaces the adapter contents. After
 * loading, a spacer is added to fill any empty height. The card actions can cancel the request,
 * open ReturnActivity with a prefilled AfterSaleParam, or confirm receipt; the last two reload the
 * page afterwards. The fields filled by updateDetail must be set before any card action runs,
 * because those actions read them.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.entity.AfterSaleDetailEntity;
import com.evbebex.guliguli.entity.RefundLogsEntity;
import com.evbebex.guliguli.entity.param.AfterSaleParam;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.SpacingItemDecoration;
import com.evbebex.guliguli.view.activity.ReturnActivity;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.aftersale.AfterSaleCommonViewModel;
import com.evbebex.guliguli.aftersale.ProgressApplyViewModel;
import com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel;
import com.evbebex.guliguli.aftersale.ReturnGoodsSuccessViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.ActivityResult;
import io.android.rx.RxActions;
import io.android.rx.RxActivityResult;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Collections;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleProgressPage extends HFRecyclerPageViewModel<ActivityInterface<IncludeHfRecyclerBinding>> {

    /**
     * Starts as the constructor argument and is replaced by the server value in updateDetail, so
     * cards are built with the server's refund type.
     */
    private String refundType;
    private int afterSaleId;
    private AfterSaleDetailEntity detail;
    /**
     * Set by updateDetail and used as the key for getApplyContent2 when a card's confirm action
     * runs.
     */
    private int refundableId;
    private String refundableType;
    private String refundAmount;
    private List<RefundLogsEntity> refundLogs;
    /**
     * Only true while the last log entry is turned into a card, so only that card is built with
     * the flag set; reloadFromStart clears it before fetching again.
     */
    private boolean lastEntry = false;
    /**
     * One instance is reused for every ReturnActivity launch, so values copied by an earlier
     * launch stay unless they are overwritten.
     */
    private AfterSaleParam afterSaleParam = new AfterSaleParam();

    public AfterSaleProgressPage(String refundType, int afterSaleId) {
        this.afterSaleId = afterSaleId;
        this.refundType = refundType;
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);

        ViewModelHelper.bind(headerContainer, this, buildHeader());
    }

    private HeaderViewModel buildHeader() {
        HeaderViewModel.Builder headerBuilder = new HeaderViewModel.Builder();
        headerBuilder.appendItemCenter(new HeaderItemViewModel()
                .text(getStrings(R.string.str_after_sale_progress)).textColorRes(R.color.color_252525)
                .fontRes(R.dimen.font_16).textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back).padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true);

        return headerBuilder.build();
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // A null detail is dropped before updateDetail runs. An empty or missing log list stops
        // the chain before buildProgressModels and replaceItems, so the adapter keeps its old
        // items. doFinally still runs onLoadFinished on completion, on error and on dispose.
        OrderApi.getInstance()
                .getAfterSaleDetail2(afterSaleId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::updateDetail)
                .map(AfterSaleDetailEntity::getRefundLogs)
                .compose(RxCollections.filterNotEmpty())

                .map(this::buildProgressModels)

                .compose(RxStatus.oHandleError(this))
                .doOnNext(this::replaceItems)
                .doFinally(this::onLoadFinished)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "getAfterSaleProgress"));
    }

    @Override
    public void onViewAttached(View view) {
        // Adds the top-spacing decoration only once, so repeated attaches don't stack spacing.
        // Every attach still reloads the data.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(
                    new SpacingItemDecoration(getDimensionPixelOffsets(R.dimen.dp_0))
                            .setTop(getDimensionPixelOffsets(R.dimen.dp_15)));

        }
        loadData();
    }

    /**
     * Replaces the whole list with a full rebind, so cards from an earlier load never mix with the
     * new ones.
     */
    private void replaceItems(List data) throws Exception {
        getAdapter().clear();
        getAdapter().addAll(data);
        getAdapter().notifyDataSetChanged();
    }

    private void onLoadFinished() throws Exception {
        toggleEmptyView();

        // refundLogs is set only when a non-empty list was mapped, so no spacer is added until
        // logs have been shown.
        if (!Collections.isEmpty(refundLogs)) {
            scheduleFillRemainingSpace();
        }
    }

    /**
     * Keeps the list in refundLogs so updateLastItemState and onLoadFinished can use it. lastEntry
     * is set just before the final entry is built, so only that card receives true.
     */
    private List<BaseViewModel> buildProgressModels(List<RefundLogsEntity> entities) throws Exception {
        refundLogs = entities;
        List<BaseViewModel> models = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            if (i == entities.size() - 1) {
                lastEntry = true;
            }
            addProgressModel(entities.get(i), models);
        }
        updateLastItemState(models);
        return models;
    }

    /**
     * Looks at the newest log's status to enable that status's last card. The casts match the card
     * types made in addProgressModel: refunding gives ProgressApplyViewModel, rejected gives
     * AfterSaleCommonViewModel, and business_sending gives ReplaceGoodsSuccessViewModel. The last
     * case applies only when the refund type is exchange.
     */
    private void updateLastItemState(List<BaseViewModel> viewModels) {
        RefundLogsEntity refundLogsEntity = refundLogs.get(refundLogs.size() - 1);
        if (refundLogsEntity != null && refundLogsEntity.getExtend() != null) {
            String status = refundLogsEntity.getExtend().getStatus();

            //退款中, 更新卡片状态
            if (Strings.isEquals("refunding", status)) {
                ((ProgressApplyViewModel) viewModels.get(viewModels.size() - 1)).setEnabled(true);
            }

            //商户拒绝退货申请, 更新卡片状态
            if (Strings.isEquals("rejected", status)) {
                ((AfterSaleCommonViewModel) viewModels.get(viewModels.size() - 1)).setEnabled(true);
            }

            //换货中, 卡片状态更新
            if (Strings.isEquals("business_sending", status) && Strings.isEquals("exchange", refundType)){
                ((ReplaceGoodsSuccessViewModel) viewModels.get(viewModels.size() - 1)).setEnabled(true);
            }

        }
    }

    private void scheduleFillRemainingSpace() {
        // Posted so that it runs after the recycler has laid out the new items and their measured
        // heights are known.
        getRecyclerView().post(this::fillRemainingSpace);
    }

    /**
     * Subtracts each child's height from the recycler height and stops once the content overflows.
     * For example, a height of 1000 with children of 300 and 400 leaves 300. If the top decoration
     * is 45, that leaves 255, so a spacer 255 high is added. When nothing is left over, no spacer
     * is added.
     */
    private void fillRemainingSpace() {
        int spaceHeight = getRecyclerView().getMeasuredHeight();
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        int count = layoutManager.getItemCount();
        for (int i = 0; i < count; i++) {
            View child = layoutManager.getChildAt(i);
            spaceHeight -= child.getMeasuredHeight();
            if (spaceHeight < 0) {
                break;
            }
        }
        if (getRecyclerView().getItemDecorationCount() > 0) {
            spaceHeight -= layoutManager.getTopDecorationHeight(layoutManager.getChildAt(0));
        }
        if (spaceHeight > 0) {

            getAdapter().add(createSpacerModel(spaceHeight));
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The requested height is applied as top padding on a DividerViewModel. The right inset is
     * passed as a resource, while the left padding is already converted to pixels.
     */
    private BaseViewModel createSpacerModel(int defaultHeight) {
        BaseViewModel baseViewModel = new DividerViewModel()
                .setRightRes(R.dimen.dp_21)
                .setTopPadding(defaultHeight)
                .setLeftPadding(getDimensionPixelOffsets(R.dimen.dp_1))
                .setBackgroundColor(R.color.color_D7D7D7);
        return baseViewModel;
    }

    private void addProgressModel(RefundLogsEntity logsEntity, List<BaseViewModel> viewModels) {

        // Logs that are null or have no extend data produce no card, so the card list can be
        // shorter than the log list.
        if (logsEntity == null||logsEntity.getExtend() == null) {
            return;
        }
        BaseViewModel viewModel = null;

        String status = logsEntity.getExtend().getStatus();
        // A status not listed here produces no card.
        switch (status){

            //申请退款/退款中
            case "refunding":
                viewModel = createRefundingModel(logsEntity);
                break;

            //平台审核货成功/同意退款
            case "agreed":
                viewModel = createAgreedModel(logsEntity);
                break;

            //平台拒绝申请|商家不同意退货/退款
            case "rejected":
                viewModel = createRejectedModel(logsEntity);
                break;

            //商家同意退货,请退货/商家发货
            case "business_sending":
                viewModel = createBusinessSendingModel(logsEntity);
                break;

                //商家已收货/买家已收货
            case "business_received"://商家已收货
            case "received"://买家已收货
                viewModel = createReceivedModel(logsEntity);
                break;
        }
        if (viewModel != null) {
            viewModels.add(viewModel);
        }
    }

    /**
     * Both the refunding card and the rejected card offer the same two actions. Confirm re-fetches
     * the applied content and opens ReturnActivity, and cancel deletes the after-sale request.
     */
    private ProgressApplyViewModel createRefundingModel(RefundLogsEntity logsEntity) {
        return new ProgressApplyViewModel(refundType, logsEntity, lastEntry)
                .setConfirmAction(createFetchAction())
                .setCancelAction(createCancelAction());
    }

    private AfterSaleCommonViewModel createRejectedModel(RefundLogsEntity logsEntity) {
        return new AfterSaleCommonViewModel(logsEntity, lastEntry,refundType)
                .setConfirmAction(createFetchAction())
                .setCancelAction(createCancelAction());
    }

    /**
     * For a money-only refund, an agreed log uses the generic card. Any other refund type uses the
     * return-success card.
     */
    private BaseViewModel createAgreedModel(RefundLogsEntity logsEntity) {
        BaseViewModel baseViewModel = null;
        if (Strings.isEquals("only_money", refundType)) {
            baseViewModel = new AfterSaleCommonViewModel(logsEntity, lastEntry,refundType);
        } else {
            baseViewModel = new ReturnGoodsSuccessViewModel(refundType, logsEntity, lastEntry);
        }
        return baseViewModel;
    }

    /**
     * The confirm action is given this log's refund id, and that id is later passed to
     * confirmReceive2.
     */
    private ReplaceGoodsSuccessViewModel createBusinessSendingModel(RefundLogsEntity logsEntity) {
        return new ReplaceGoodsSuccessViewModel(logsEntity, lastEntry)
                .setConfirmAction(createConfirmReceiveAction(logsEntity.getRefundId()));
    }

    private AfterSaleCommonViewModel createReceivedModel(RefundLogsEntity logsEntity) {
        return new AfterSaleCommonViewModel(logsEntity, lastEntry,refundType);
    }

    @SuppressLint("CheckResult")
    private Action createCancelAction() {
        return () -> cancelApply();
    }

    private void cancelApply() throws Exception {
        // The success handling runs only on completion. A failure is only printed, so the page
        // stays open.
        OrderApi.getInstance()
                .deleteAfterSale2(afterSaleId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onCancelSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--cancelApply--"));
    }

    private Action createFetchAction() {
        return () -> fetchDetailAndOpenReturn();
    }

    private Action createConfirmReceiveAction(int refundableId) {
        return () -> showConfirmReceiveDialog(refundableId);
    }

    /**
     * Reads the refundableId stored by the last updateDetail, so it depends on the detail having
     * been loaded.
     */
    @SuppressLint("CheckResult")
    private void fetchDetailAndOpenReturn() {
        OrderApi.getInstance()
                .getApplyContent2(refundableId)
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::prepareReturnAndOpen)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Receipt is confirmed only after the user accepts the confirm dialog, whose callback starts
     * the request.
     */
    private void showConfirmReceiveDialog(int refundId) throws Exception {
        DialogHelper.createConfirmDialog(getContext(), getStrings(R.string.str_confirm_receive_goods_hint),
                (dialog, which) -> doReceiveGoods(refundId, dialog, which))
                .show();
    }

    private void doReceiveGoods(int refundId, MaterialDialog dialog, DialogAction which) {
        // The literal "refund" is sent along with the refund id. On completion the page reloads
        // through onReceiveSuccess.
        OrderApi.getInstance().confirmReceive2(refundId,"refund")
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnComplete(() -> onReceiveSuccess())
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Everything stored here is read later by openReturnActivity, isOrderShipped and the card
     * factories. The refund type is also copied into afterSaleParam so ReturnActivity receives the
     * server value.
     */
    private void updateDetail(AfterSaleDetailEntity detail) throws Exception {
        this.detail = detail;
        this.refundableId = detail.getRefundableId();
        this.refundableType = detail.getRefundableType();
        this.refundType = detail.getRefundType();
        this.refundAmount = detail.getRefundAmount();
        afterSaleParam.setRefundType(refundType);
    }

    /**
     * Any apply-order status other than wait_send counts as shipped.
     */
    private boolean isOrderShipped() {
        return !Strings.isEquals("wait_send", detail.getApplyOrderStatus());
    }

    @SuppressLint("CheckResult")
    private void openReturnActivity() {
        Activity activity = (Activity) getView().getContext();
        // A shipped order is reopened as a product-and-money return, and an unshipped one as a
        // money-only refund. The same flag is also passed to ReturnActivity.
        String returnType = ((isOrderShipped()) ? "product_money" : "only_money");
        RxActivityResult.startIntent(activity, ReturnActivity.createIntent(getContext(), returnType, refundableType, refundableId, refundAmount, afterSaleParam, isOrderShipped()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onReturnActivityResult)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Reloads on any result, whatever the result code, so the cards show the request's new state.
     */
    private void onReturnActivityResult(ActivityResult activityResult) throws Exception {
        //返回该页面 根据退换货情况进行更新
        reloadFromStart();
    }

    /**
     * Notifies the order screens through the bus and then closes this page, since the cancelled
     * request no longer has progress to show.
     */
    private void onCancelSuccess() throws Exception {
        ToastHelper.showMessage(getStrings(R.string.str_cancel_success));

        sendUpdateBroadcasts();
        getView().getActivity().finish();
    }

    private void onReceiveSuccess() throws Exception {
        RxBus.getDefault().send(true, "update_order");

        //更新进度信息, 订单状态, 卡片状态
        reloadFromStart();
    }

    /**
     * Images are always copied. The amount, content and reason are copied only when applied data
     * exists; otherwise the previous values remain in the shared param.
     */
    private void prepareReturnAndOpen(RefundLogsEntity refundLogsEntity) throws Exception {
        afterSaleParam.setImages(refundLogsEntity.getImages());
        if(refundLogsEntity.getExtend() != null && refundLogsEntity.getExtend().getAppliedData() != null){
            afterSaleParam.setAppliedRefundAmount(refundLogsEntity.getExtend().getAppliedData().getAppliedRefundAmount());
            afterSaleParam.setRefundContent(refundLogsEntity.getExtend().getAppliedData().getRefundContent());
            afterSaleParam.setRefundReason(refundLogsEntity.getExtend().getAppliedData().getRefundReason());
        }

        openReturnActivity();
    }

    /**
     * Sends the update_order and update_mine_center_order_info topics.
     */
    private void sendUpdateBroadcasts() {
        RxBus.getDefault().send(true, "update_order");
        RxBus.getDefault().send("", "update_mine_center_order_info");
    }

    /**
     * lastEntry is cleared first so that the rebuilt list marks only its newest entry.
     */
    private void reloadFromStart() {
        lastEntry = false;
        loadData();
    }
}
