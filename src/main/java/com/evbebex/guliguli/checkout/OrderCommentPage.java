/*
 * Builds the review screen for one order. loadData turns each order item that is not a gift, not
 * marked refunded on shipment and not in a "received" or "refunding" refund state into an
 * OrderCommentViewModel row. The footer's commit button collects every row's parameters into one
 * OrderCommentParam and posts it. Submission stops with no request when any row yields null
 * images, and shows a toast when a row has neither text nor images. On success the activity
 * finishes with RESULT_OK. A bus subscription opened in onViewAttached keeps the latest
 * "choose_photo" index, and onDestroy disposes it.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.entity.param.OrderCommentItemParam;
import com.evbebex.guliguli.entity.param.OrderCommentParam;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.aftersale.OrderCommentViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxFilter;
import io.android.rx.bus.RxBus;
import io.android.utils.common.LoadingHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentPage extends HFRecyclerPageViewModel<ActivityInterface<IncludeHfRecyclerBinding>> {

    /**
     * Order supplied by the caller: its items become the rows and its id goes into the submitted
     * request.
     */
    private final OrderDetailEntity orderDetail;
    /**
     * Last value received on the "choose_photo" bus event; it stays 0 until the first event, and
     * only setChosenPhotoIndex writes it.
     */
    private int chosenPhotoIndex;
    /**
     * Holds the "choose_photo" bus subscription from subscribeChoosePhoto, not the submit request;
     * onDestroy disposes it.
     */
    private Disposable commitDisposable;

    public OrderCommentPage(OrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);
        ViewModelHelper.bind(headerContainer, this, createHeader());
    }

    @Override
    public void initFooter(ViewGroup footerContainer) {
        super.initFooter(footerContainer);
        ViewModelHelper.bind(footerContainer, this, createCommitButton());
    }

    @Override
    public void onViewAttached(View rootView) {
        setEnableHeaderElevation(false);
        setEnableFooterElevation(false);
        // Load-more is turned off because every row comes from the order already in memory, built
        // in one pass.
        getAdapter().disableLoadMore();

        subscribeChoosePhoto();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a page destroyed before onViewAttached ever subscribed.
        if (null != commitDisposable && !commitDisposable.isDisposed()) commitDisposable.dispose();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Items are bound to the page lifecycle, nulls are dropped and exempt items are filtered
        // out before mapping. toList hands the adapter a single batch. If every item is exempt the
        // batch is empty, and toggleEmptyView then shows the empty state. Errors are only printed.
        Observable.fromIterable(orderDetail.getItems())
                .compose(RxVMLifecycle.<OrderItemEntity, ActivityInterface>bindViewModel(this))
                .compose(RxFilter.<OrderItemEntity>filterNotNull())
                .filter(new Predicate<OrderItemEntity>() {  // 过滤掉不需要评论的商品
                    @Override
                    public boolean test(OrderItemEntity orderItemEntity) throws Exception {
                        return isCommentable(orderItemEntity);
                    }
                })
                .map(new Function<OrderItemEntity, OrderCommentViewModel>() {
                    @Override
                    public OrderCommentViewModel apply(OrderItemEntity orderItemEntity) throws Exception {
                        return createCommentItem(orderItemEntity);
                    }
                })
                .toList()
                .doOnSuccess(new Consumer<List<OrderCommentViewModel>>() {
                    @Override
                    public void accept(List<OrderCommentViewModel> orderCommentViewModels) throws Exception {
                        addCommentItems(orderCommentViewModels);
                    }
                })
                .subscribe(Functions.<List<OrderCommentViewModel>>emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * The batch is appended after any existing rows and refreshed through the adapter's diff
     * update. Load-more is disabled again before the list or empty view is chosen.
     */
    private void addCommentItems(List<OrderCommentViewModel> orderCommentViewModels) throws Exception {
        getAdapter().addAll(orderCommentViewModels);
        getAdapter().notifyDiffUtilSetDataChanged();
        getAdapter().disableLoadMore();
        toggleEmptyView();
    }

    private BaseViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back).padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_comment))
                        .textStyle(Typeface.BOLD).fontRes(R.dimen.font_16).textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .background(R.color.white)
                .build();
    }

    private boolean isCommentable(OrderItemEntity orderItemEntity) throws Exception {
        return !isCommentExempt(orderItemEntity);
    }

    private OrderCommentViewModel createCommentItem(OrderItemEntity orderItemEntity) {
        return new OrderCommentViewModel(orderItemEntity);
    }

    /**
     * Checks run in order. A gift is exempt whatever its refund state. With no refund record, the
     * item is exempt only when extend exists and reports isSendRefunded. Otherwise it is exempt
     * when the refund status is exactly "received" or "refunding". For example, a non-gift item
     * whose refund status is "refunding" is hidden, and any other status keeps its row.
     */
    private boolean isCommentExempt(OrderItemEntity orderItemEntity) {
        // 赠品不需要评论
        if (null != orderItemEntity.getExtend() && orderItemEntity.getExtend().isProductGift) {
            return true;
        } else if (null == orderItemEntity.getRefund()) {
            return null != orderItemEntity.getExtend() && orderItemEntity.getExtend().isSendRefunded();
        }
        // 退款已收货或退款中的商品不需要评论
        return Strings.isEquals("received", orderItemEntity.getRefund().getRefundStatus())
                || Strings.isEquals("refunding", orderItemEntity.getRefund().getRefundStatus());
    }

    /**
     * Full-width, 47dp footer button. Clicks go through createCommitClickListener and
     * onCommitClicked to submitComment.
     */
    private BaseViewModel createCommitButton() {
        return new TextViewModel.Builder().width(ViewGroup.LayoutParams.MATCH_PARENT).height(R.dimen.dp_47)
                .content(getStrings(R.string.str_commit)).textColorRes(R.color.white)
                .textSizeRes(R.dimen.font_14).gravity(Gravity.CENTER)
                .onClickListener(createCommitClickListener())
                .setBackgroundRes(R.drawable.ripple_rectangle_f42200_bg)
                .build();
    }

    private View.OnClickListener createCommitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitClicked(v);
            }
        };
    }

    private void onCommitClicked(View v) {
        submitComment();
    }

    @SuppressLint("CheckResult")
    private void submitComment() {
        // Null means some row returned null images. Submission then stops silently, with no toast
        // and no request.
        OrderCommentParam orderCommentParam = buildCommentParam();
        if (null == orderCommentParam) {
            return;
        }

        // Every product is checked. The first non-null one with empty content and no images shows
        // a toast and aborts, so one blank row blocks the whole order. getImages is non-null here
        // because buildCommentParam already returned null for that case.
        for (int i = 0; i < orderCommentParam.getProducts().size(); i++) {
            if (orderCommentParam.getProducts().get(i) != null && Strings.isEmpty(orderCommentParam.getProducts().get(i).getContent())
                    && orderCommentParam.getProducts().get(i).getImages().size() < 1) {
                ToastHelper.showMessage(getStrings(R.string.str_commit_comment_empty));
                return;
            }
        }

        // doOnSubscribe shows the loading dialog and doFinally hides it on success, error or
        // disposal. doOnError shows the failure toast before the error reaches printThrowable.
        // Each emitted order detail goes to onCommitSuccess.
        OrderApi.getInstance().postOrderComment2(orderCommentParam).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showCommitLoading(disposable);
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                LoadingHelper.hideMaterLoading();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onCommitError(throwable);
            }
        }).compose(RxVMLifecycle.<OrderDetailEntity, ActivityInterface>bindViewModel(this))
                .doOnNext(new Consumer<OrderDetailEntity>() {
                    @Override
                    public void accept(OrderDetailEntity orderDetailEntity) throws Exception {
                        onCommitSuccess(orderDetailEntity);
                    }
                })
                .subscribe(Functions.<OrderDetailEntity>emptyConsumer(), RxActions.printThrowable());
    }

    private void showCommitLoading(Disposable disposable) throws Exception {
        LoadingHelper.showMaterLoading(getContext(), getStrings(R.string.str_commit_ing));
    }

    private static void onCommitError(Throwable throwable) throws Exception {
        ToastHelper.showMessage(R.string.str_comment_fail);
    }

    /**
     * RESULT_OK tells the activity that started this one that the review was posted, and finish
     * then closes the screen.
     */
    private void onCommitSuccess(OrderDetailEntity orderDetailEntity) throws Exception {
        ToastHelper.showMessage(R.string.str_comment_success);
        getView().getActivity().setResult(Activity.RESULT_OK);
        getView().getActivity().finish();
    }

    /**
     * Listens for Integer events tagged "choose_photo" and overwrites chosenPhotoIndex with each
     * one. An error is printed and ends the subscription.
     */
    private void subscribeChoosePhoto() {
        commitDisposable = RxBus.getDefault().receiveEvent(Integer.class, "choose_photo")
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        setChosenPhotoIndex(integer);
                    }
                }).subscribe(Functions.<Integer>emptyConsumer(), RxActions.printThrowable());
    }

    private void setChosenPhotoIndex(Integer integer) throws Exception {
        this.chosenPhotoIndex = integer;
    }

    public int getChosenPhotoIndex() {
        return chosenPhotoIndex;
    }

    @Nullable
    private OrderCommentParam buildCommentParam() {
        OrderCommentParam orderCommentParam = new OrderCommentParam();
        orderCommentParam.setOrderId(String.valueOf(orderDetail.getId()));

        List<OrderCommentItemParam> orderCommentItemParams = new ArrayList<>();
        for (int i = 0; i < getAdapter().size(); i++) {
            if (getAdapter().get(i) instanceof OrderCommentViewModel) {
                OrderCommentItemParam commentItemParam = ((OrderCommentViewModel) getAdapter().get(i)).buildCommentParam();
                if (commentItemParam.getImages() == null) {
                    return null;
                }

                orderCommentItemParams.add(commentItemParam);
            }
        }

        orderCommentParam.setProducts(orderCommentItemParams);
        return orderCommentParam;
    }
}
