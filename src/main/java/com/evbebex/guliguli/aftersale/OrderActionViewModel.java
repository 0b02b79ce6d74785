/*
 * Builds the row of action buttons for one order and runs the flow behind each button: pay,
 * cancel, delete, confirm receipt, view logistics and comment. The button list comes from the
 * order's action codes. A local "can_comment" entry is appended or removed depending on the order
 * and item state. On attach, and again whenever setOrder swaps in a new order, refreshActions
 * rebuilds the buttons and refreshStatusView shows a pay or auto-receive countdown, but only on
 * the detail page. Most completed flows and countdown finishes broadcast "update_order" on RxBus.
 * A completed delete instead broadcasts "delete_order" with the order id and, on the detail page,
 * also closes the activity.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.OrderActionBinding;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.bean.order.PackageItemEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.helper.DialogHelper;
import com.evbebex.guliguli.helper.PayHelper;
import com.evbebex.guliguli.helper.ServerTime;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.GroupSuccessActivity;
import com.evbebex.guliguli.view.activity.LogisticsDetailActivity;
import com.evbebex.guliguli.view.activity.MultipleLogisticsActivity;
import com.evbebex.guliguli.view.activity.OrderCommentActivity;
import com.evbebex.guliguli.view.activity.PayResultActivity;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.ActivityResult;
import io.android.rx.RxActions;
import io.android.rx.RxActivityResult;
import io.android.rx.RxCollections;
import io.android.rx.bus.RxBus;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Collections;
import io.android.utils.util.Strings;
import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class OrderActionViewModel extends BaseViewModel<ViewInterface<OrderActionBinding>> {

    public ObservableInt selectedIndex = new ObservableInt(0);
    /**
     * Holds at most one live timer: createCountdown cancels the previous one before replacing it,
     * and onDestroy cancels the last one so its finish callback cannot fire after the view model
     * is gone.
     */
    private CountDownViewModel countdown;
    /**
     * Working copy of the order's action codes; list order is button order. Changing it never
     * touches order.action, because the constructor and setOrder copy the elements in.
     */
    private List<String> actions = new ArrayList<>();
    /**
     * Passed, together with image, to the group success page after a group payment. Both stay ""
     * when the order has no amount or no first item.
     */
    private String activityPrice = "";
    private String image = "";
    /**
     * Also decides whether the bottom spacer and the countdown show, and whether a completed
     * delete finishes the host activity.
     */
    private boolean fromDetail;//从详情页跳转过来的，还有一处复用代码的
    private int orderId;
    private OrderDetailEntity order;

    private String orderType;

    /**
     * order and its action list must be non-null, since getType() is called on order and
     * ArrayList.addAll rejects a null collection.
     */
    public OrderActionViewModel(int orderId, OrderDetailEntity order, boolean fromDetail) {
        this.order = order;
        this.fromDetail = fromDetail;
        this.orderId = orderId;
        this.orderType = order.getType();
        actions.addAll(order.action);
        if (order.getAmount() != null) {
            activityPrice = order.getAmount().getProductUsedAmount();
        }
        // Only the first item's picture is used as the order image.
        if (Collections.isNotEmpty(order.items) && order.items.get(0) != null) {
            image = order.items.get(0).getImage();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_order_action;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its finish callback does not broadcast an update after
        // destruction.
        if (countdown != null) {
            countdown.cancelTimer();
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Buttons are built first. An empty action list hides the whole root, but the status view
        // still runs afterwards.
        refreshActions();
        refreshStatusView();
    }

    private void refreshActions() {
        // An empty list never gets a comment button, even when canComment() is true.
        if (Collections.isEmpty(actions)) {
            getRootView().setVisibility(View.GONE);
            //actions中存在操作时，若此时可以售后，则需要追加评论，否则删除评论。若不存在操作时，直接隐藏
            return;
        }
        getRootView().setVisibility(View.VISIBLE);
        if (canComment()) {
            if (!actions.contains("can_comment")) {
                // The comment button goes last.
                actions.add("can_comment");
            }
        } else {
            // Removal drops a comment entry appended on an earlier refresh once the order no
            // longer qualifies.
            actions.remove("can_comment");
        }
        // Clearing first keeps repeated refreshes from setOrder from stacking duplicate buttons.
        // Example: actions ["can_pay","can_cancel"] with canComment() false gives exactly two
        // buttons.
        getView().getBinding().llActions.removeAllViews();
        for (int i = 0; i < actions.size(); i++) {
            getView().getBinding().llActions.addView(createActionButton(actions.get(i)));
        }
        getView().getBinding().viewBottom.setVisibility(fromDetail ? View.VISIBLE : View.GONE);//视觉问题，按钮下方加白色区域
    }

    private void refreshStatusView() {
        // Countdowns exist only on the detail page; list rows keep their countdown area untouched.
        if (!fromDetail) return;
        //将屏幕下方的两个时间样式隐藏
        getView().getBinding().flCountdown.setVisibility(View.GONE);
        //再根据条件来映射相应的时间样式
        String orderStatus = order.getStatus();
        // The string switch requires a non-null status. For example, "wait_pay" shows the pay
        // countdown, "wait_receive" the auto-receive countdown, and anything else leaves the area
        // hidden.
        switch (orderStatus) {
            case "wait_pay":
                bindPayCountdown(order.getPayValidTimestamp());
                break;
            case "wait_receive":
                bindReceiveCountdown(order.getAutoReceiveTime());
                break;
            default:
                getView().getBinding().flCountdown.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * orderValidTime is in seconds, compared against server time. An expired deadline hides the
     * pay layout and leaves flCountdown hidden.
     */
    private void bindPayCountdown(long orderValidTime) {
        if (orderValidTime <= ServerTime.getCurrentSeconds()) {
            getView().getBinding().includePayCountdown.getRoot().setVisibility(View.GONE);
            return;
        }
        // The timer's finish callback only broadcasts "update_order", so the list reloads with the
        // order's new state.
        ViewModelHelper.bind(getView().getBinding().includePayCountdown, this,
                createCountdown(orderValidTime, this::onDeleteResult));
        getView().getBinding().flCountdown.setVisibility(View.VISIBLE);
        getView().getBinding().includePayCountdown.getRoot().setVisibility(View.VISIBLE);
    }

    private void bindReceiveCountdown(long orderValidTime) {
        // Same check as the pay countdown, but against the auto-receive time.
        if (orderValidTime <= ServerTime.getCurrentSeconds()) {
            getView().getBinding().includeReceiveCountdown.getRoot().setVisibility(View.GONE);
            return;
        }
        ViewModelHelper.bind(getView().getBinding().includeReceiveCountdown, this,
                createCountdown(orderValidTime, this::onRefreshResult));
        getView().getBinding().flCountdown.setVisibility(View.VISIBLE);
        getView().getBinding().includeReceiveCountdown.getRoot().setVisibility(View.VISIBLE);
    }

    //复用方法
    private CountDownViewModel createCountdown(long orderValidTime, Consumer<Boolean> onFinish) {
        if (countdown != null) {
            countdown.cancelTimer();
        }
        countdown = new CountDownViewModel(orderValidTime, false, onFinish);
        return countdown;
    }

    /**
     * The finished flag is ignored; any finish triggers an update broadcast.
     */
    private void onRefreshResult(Boolean finished) throws Exception {
        sendUpdateOrder();
    }

    private void onDeleteResult(Boolean finished) throws Exception {
        sendUpdateOrder();
    }

    /**
     * Each button is 28dp high, has a 14dp right margin, 11dp side padding and a 70dp minimum
     * width. Primary actions get blue text and border; all others get grey.
     */
    private TextView createActionButton(String action) {
        TextView txtAction = new TextView(getContext());
        txtAction.setText(getActionLabel(action));//行为标签--待支付-取消订单等标签
        LinearLayout.LayoutParams actionParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        getDimensionPixelOffsets(R.dimen.dp_28));
        actionParams.rightMargin = getDimensionPixelOffsets(R.dimen.dp_14);
        txtAction.setLayoutParams(actionParams);
        txtAction.setClickable(true);
        //各种属性
        txtAction.setPadding(getDimensionPixelOffsets(R.dimen.dp_11), 0,
                getDimensionPixelOffsets(R.dimen.dp_11), 0);
        txtAction.setMinWidth(getDimensionPixelOffsets(R.dimen.dp_70));
        txtAction.setGravity(Gravity.CENTER);
        // The size is given in pixels because getDimensionPixelOffsets already returns a
        // density-scaled pixel value.
        txtAction.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelOffsets(R.dimen.font_12));
        txtAction.setTextColor(getColors(isSecondaryAction(action)
                ? R.color.color_4A4A4A : R.color.color_009CE0));
        txtAction.setBackgroundResource(isSecondaryAction(action)
                ? R.drawable.ripple_stroke_9b9b9b_corner_3dp_btn
                : R.drawable.ripple_stroke_00a3da_corner_3dp_btn);
        txtAction.setOnClickListener(createClickListener(action));
        return txtAction;
    }

    private boolean isSecondaryAction(String action) {
        // The match is case-insensitive. Any code other than pay, confirm receipt or comment,
        // including unknown ones, is styled as secondary.
        return !"can_pay".equalsIgnoreCase(action)
                && !"can_confirm_receive".equalsIgnoreCase(action)
                && !"can_comment".equalsIgnoreCase(action);
    }

    //几个订单状态一一对应
    private String getActionLabel(String actionType) {
        // The switch needs a non-null code; unknown codes get an empty label.
        switch (actionType) {
            case "can_pay":
                return getStrings(R.string.str_pay);
            case "can_cancel":
                return getStrings(R.string.str_cancel_order);
            case "can_confirm_receive":
                return getStrings(R.string.str_confirm_receive);
            case "can_get_logistics":
                return getStrings(R.string.str_check_logistics);
            case "can_delete":
                return getStrings(R.string.str_delete_order);
            case "can_comment":
                return getStrings(R.string.str_comment);
            default:
                return "";
        }
    }

    private View.OnClickListener createClickListener(String actionType) {
        // Each listener captures its own action code, so a button always runs the action it was
        // built for.
        return v -> onActionClick(actionType, v);
    }

    private void onActionClick(String actionType, View anchor) {
        // Codes without a case do nothing on click.
        switch (actionType) {
            case "can_pay":
                payOrder();
                break;
            case "can_delete":
                showDeleteDialog();
                break;
            case "can_confirm_receive":
                showConfirmReceiveDialog();
                break;
            case "can_get_logistics":
                gotoLogistics();
                break;
            case "can_cancel":
                showCancelDialog();
                break;
            case "can_comment":
                gotoComment();
                break;
            default:
                break;
        }
    }

    //支付逻辑
    @SuppressLint("CheckResult")
    private void payOrder() {
        // A loading dialog appears on subscribe and is hidden in doFinally on success, error or
        // dispose. An empty result shows a failure toast, and errors are logged and toasted before
        // printThrowable receives them.
        PayHelper.pay((Activity) getView().getContext(), this.orderId)
                .doOnSubscribe(this::showLoading)
                .switchIfEmpty(OrderActionViewModel::onEmptyPayment)
                .doOnError(OrderActionViewModel::logPayError)
                .doOnNext(this::onPayResult)
                .doFinally(LoadingHelper::hideMaterLoading)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void showLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.loading));
    }

    /**
     * Used as the fallback source for switchIfEmpty: EmptyDisposable.complete signals onSubscribe
     * and then onComplete, so the stream ends with no value and onPayResult never runs.
     */
    private static void onEmptyPayment(Observer<? super Boolean> observer) {
        ToastHelper.showMessage(R.string.str_pay_failed);
        EmptyDisposable.complete(observer);
    }

    private static void logPayError(Throwable e) throws Exception {
        Logger.e("pay error = " + e);
        ToastHelper.showMessage(R.string.str_pay_failed);
    }

    /**
     * Example: a "group" order that pays successfully checks the group room instead of opening
     * PayResultActivity. A non-group success opens it with "pay_success", and any failure opens it
     * with "pay_failed". An update is broadcast in all three cases.
     */
    private void onPayResult(Boolean isSuccess) throws Exception {
        ToastHelper.showMessage(isSuccess ? R.string.str_pay_success_tip : R.string.str_pay_failed_tip);
        if (isSuccess) {
            if (Strings.isEquals("group", orderType)) {
                checkGroupStatus();
            } else {
                getContext().startActivity(PayResultActivity.newIntent(
                        getContext(), "pay_success", orderId, orderType, false));
            }
        } else {
            getContext().startActivity(PayResultActivity.newIntent(
                    getContext(), "pay_failed", orderId, orderType, false));
        }
        sendUpdateOrder();

    }

    @SuppressLint("CheckResult")
    private void checkGroupStatus() {
        // Bound to the view model's lifecycle, so the lookup result is dropped if the view model
        // is destroyed first.
        ProductApi.getInstance().getGroupRoom2(orderId)
                .compose(RxVMLifecycle.bindViewModel(OrderActionViewModel.this))
                .doOnNext(this::openGroupPage)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void openGroupPage(GroupRoomEntity it) throws Exception {
        if (it != null) {
            // The header check comes first, so the group's creator always sees "open_success"
            // whatever the status. Other members get "join_success" or "spell_success" by status.
            if (it.isHeader()) {
                getContext().startActivity(GroupSuccessActivity.newIntent(getContext(),
                        it.setActivityPrice(activityPrice).setImage(image),
                        "open_success",
                        orderId));
            } else if (Strings.isEquals("processing", it.getStatus())) {
                getContext().startActivity(GroupSuccessActivity.newIntent(getContext(),
                        it.setActivityPrice(activityPrice).setImage(image),
                        "join_success",
                        orderId));
            } else if (Strings.isEquals("success", it.getStatus())) {
                // Unlike the other two cases, the entity is passed without the order's price and
                // image.
                getContext().startActivity(GroupSuccessActivity.newIntent(getContext(),
                        it,
                        "spell_success",
                        orderId));
            }
            // Also reached for statuses with no page, so the list refreshes either way; a null
            // room skips the broadcast too.
            sendUpdateOrder();
        }
    }

    @SuppressLint("CheckResult")
    private void showCancelDialog() {
        // The cancel request runs only from the dialog's confirm callback.
        DialogHelper.createConfirmDialog(getContext(),
                getStrings(R.string.str_cancel_order_hint), this::cancelOrder).show();
    }

    /**
     * The dialog and button arguments are unused. Failures are only printed, and the list updates
     * only on normal completion.
     */
    private void cancelOrder(MaterialDialog dialog, DialogAction which) {
        OrderApi.getInstance().cancelOrder2(orderId)
                .compose(RxVMLifecycle.bindViewModel(OrderActionViewModel.this))
                .doOnComplete(this::onCancelled)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onCancelled() throws Exception {
        sendUpdateOrder();
    }

    @SuppressLint("CheckResult")
    private void gotoComment() {
        // The comment screen's result comes back through RxActivityResult, which needs the view's
        // context to be an Activity.
        RxActivityResult.startIntent((Activity) getView().getContext(),
                OrderCommentActivity.newIntent(getContext(),order))
                .doOnNext(this::onCommentResult)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onCommentResult(ActivityResult activityResult) throws Exception {
        // A cancelled or failed comment screen leaves the list as it is.
        if (activityResult.isResultOK()) {
            sendUpdateOrder();//更新订单
        }
    }

    @SuppressLint("CheckResult")
    private void gotoLogistics() {
        // The page DTO is reduced to its data list, which then passes through
        // RxCollections.filterNotEmpty before openLogistics.
        OrderApi.getInstance().getPackages2(orderId)
                .compose(RxVMLifecycle.bindViewModel(OrderActionViewModel.this))
                .map(OrderActionViewModel::extractData)
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(this::openLogistics)
                .subscribe(Functions.emptyConsumer(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--gotoCheckLogistics--"));
    }

    private void openLogistics(List<PackageItemEntity> packageItemEntities) throws Exception {
        // One package opens its detail page, or shows a toast if the entry is null. Several open
        // the multi-package list by order id, and none opens nothing.
        if (packageItemEntities.size() == 1) {
            if (packageItemEntities.get(0) != null) {
                getContext().startActivity(LogisticsDetailActivity.newIntent(getContext(), packageItemEntities.get(0)));
            } else {
                ToastHelper.showMessage(R.string.str_empty_logistics_tips);
            }
        } else if (packageItemEntities.size() > 1) {
            getContext().startActivity(MultipleLogisticsActivity.newIntent(getContext(), orderId));
        }
    }

    private static List<PackageItemEntity> extractData(PagePhpDTO<PackageItemEntity> pagePhpDTO) throws Exception {
        return pagePhpDTO.getData();
    }

    private void showConfirmReceiveDialog() {
        DialogHelper.createConfirmDialog(getContext(),
                getStrings(R.string.str_confirm_receive_goods_hint), this::confirmReceive).show();
    }

    private void confirmReceive(MaterialDialog dialog, DialogAction which) {
        // Only a normal completion broadcasts the update.
        OrderApi.getInstance().confirmReceiveDetail(orderId)
                .compose(RxVMLifecycle.bindViewModel(OrderActionViewModel.this))
                .doOnComplete(this::sendUpdateOrder)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void showDeleteDialog() {
        DialogHelper.createConfirmDialog(getContext(),
                getStrings(R.string.str_delete_order_hint), this::deleteOrder).show();
    }

    private void deleteOrder(MaterialDialog dialog, DialogAction which) {
        //做了一个强耦合，用户点删除，直接关闭页面。
        OrderApi.getInstance().deleteOrder2(orderId)
                .compose(RxVMLifecycle.bindViewModel(OrderActionViewModel.this))
                .doOnComplete(this::onDeleted)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onDeleted() throws Exception {
        // After finishing the page, the list is notified through the delete broadcast and
        // refreshes.
        if (fromDetail) {//页面消失，交由订单列表刷新
            ((Activity) getView().getContext()).finish();
        }
        sendDeleteOrder();
    }

    private void sendDeleteOrder() {
        // Carries the int order id, unlike "update_order", which carries true.
        RxBus.getDefault().send(orderId, "delete_order");
    }

    private void sendUpdateOrder() {//更新所有tab的订单列表
        RxBus.getDefault().send(true, "update_order");
    }

    /**
     * Example: a "wait_comment" order whose package status is 1, with items [gift, uncommented
     * item whose refund was "rejected"], skips the gift and returns true at the second item. A
     * "wait_pay" order returns false at once.
     */
    private boolean canComment() {
        if (!Strings.isEquals("refunding", order.getStatus())
                && !Strings.isEquals("wait_comment", order.getStatus())) {
            return false;
        }
        // A missing package entity skips this check; only an existing package with status 0 blocks
        // commenting.
        if (order.packageEntity != null && order.packageEntity.getStatus() == 0) {
            return false;//判断是否有包裹，有才能评论---如，待发货，物流没有，无法评价
        }
        //逐个点查看
        if (Collections.isNotEmpty(order.getItems())) {
            for (int i = 0; i < order.getItems().size(); i++) {
                // Items without extend data never qualify. An item with a refund qualifies only if
                // the refund was rejected.
                if (order.getItems().get(i).getExtend() != null
                        && !order.getItems().get(i).getExtend().isProductGift
                        && !order.getItems().get(i).getExtend().finishedComment
                        && !order.getItems().get(i).getExtend().isSendRefunded()
                        && (order.getItems().get(i).getRefund() == null
                        || Strings.isEquals("rejected",
                        order.getItems().get(i).getRefund().getRefundStatus()))) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setRootVisibility(int visibility) {
        // Does nothing until the view is attached.
        if (isAttach()) {
            getRootView().setVisibility(visibility);
        }
    }

    /**
     * A null order is ignored. Unlike the constructor, price and image keep their previous values
     * when the new order has no amount or no first item.
     */
    public void setOrder(OrderDetailEntity order) {
        if (order == null) return;
        if (order.getAmount() != null) {
            activityPrice = order.getAmount().getProductUsedAmount();
        }
        if (Collections.isNotEmpty(order.items) && order.items.get(0) != null) {
            image = order.items.get(0).getImage();
        }
        this.order = order;
        this.orderId = order.getId();
        this.orderType = order.getType();
        actions.clear();
        // getAction() must be non-null. Rebuilding then replaces the buttons and any countdown,
        // and createCountdown cancels the old timer.
        actions.addAll(order.getAction());
        refreshActions();
        refreshStatusView();
    }
}
