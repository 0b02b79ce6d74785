/*
 * Shows a paged, lazily loaded list of orders for one status value, one OrderSummaryViewModel per
 * order. loadData fetches a page through OrderApi.getOrders2, replaces the list on the first page
 * and appends on later pages, then waits 750 ms before it toggles the empty view. A "delete_order"
 * event on the RxBus removes the row with that order id. requestRefresh reloads at once when the
 * view is attached, or else records a pending refresh that onViewAttached carries out. Every row
 * gets the same refresh action, which lets a row reload the whole list.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.viewmodel.base.LazyHFSRecyclerViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.rx.bus.RxBus;
import io.android.utils.callback.common.Action0;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderListViewModel extends LazyHFSRecyclerViewModel {

    private String status;
    private Action0 refreshAction;
    /**
     * Set when a refresh is asked for while detached, and cleared when the refresh actually runs.
     */
    private boolean refreshPending = false;
    private Disposable deleteDisposable;

    public OrderListViewModel(boolean lazyLoad, String status) {
        super(lazyLoad);
        this.status = status;
        // Subscribed in the constructor, so deletions are received even before the view is first
        // attached.
        subscribeDeleteEvents();
    }

    private BaseViewModel toItemViewModel(OrderDetailEntity entity) {

        return new OrderSummaryViewModel(entity, getRefreshAction());
    }

    /**
     * The page is mapped into one list, so each response causes a single adapter update in
     * showPage. Entities that are null are dropped before mapping. The error handler sits before
     * showPage, and the empty view is updated last on the main thread.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // the empty view is toggled shortly after the page has been shown
        OrderApi.getInstance().getOrders2(getPage(), status)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(this::toItemViewModel)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess(this::showPage)
                .toObservable()
                .flatMap(OrderListViewModel::createDelay)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateEmptyView)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * A refresh resets the page first, so the first page clears old rows rather than adding to
     * them.
     */
    private void showPage(List<BaseViewModel> viewModels) throws Exception {
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().addAll(viewModels);
        getAdapter().notifyDiffUtilSetDataChanged();
    }

    @Override
    public void onViewAttached(View view) {
        // The count check keeps a second decoration from being added if the view is attached
        // again.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Gives the first row a dp_6 top gap and the last row a dp_6 bottom gap. In a
                    // one-row list the first branch wins, so that row gets only the top gap.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = getDimensionPixelOffsets(R.dimen.dp_6);
                    } else if (parent.getChildAdapterPosition(view) == getAdapter().size() - 1) {
                        outRect.bottom = getDimensionPixelOffsets(R.dimen.dp_6);
                    }
                }
            });
        }

        // Carries out a refresh that requestRefresh recorded while the view was detached.
        if (refreshPending) {
            requestRefresh();
        }
    }

    @SuppressLint("CheckResult")
    private void subscribeDeleteEvents() {
        deleteDisposable = RxBus.getDefault()
                .receiveEvent(Integer.class, "delete_order")
                .doOnNext(this::removeOrderById)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * The adapter is notified even when no row matched the id.
     */
    private void removeOrderById(int orderId) {
        int index = indexOfOrder(orderId);
        if (index >= 0) {
            getAdapter().remove(index);
        }
        getAdapter().notifyDiffUtilSetDataChanged();
    }

    /**
     * Scans in order and returns the first match, or -1. Every adapter item is cast to
     * OrderSummaryViewModel, so the adapter must hold only those.
     */
    public int indexOfOrder(int orderId) {
        int size = getAdapter().size();
        for (int i = 0; i < size; i++) {
            OrderSummaryViewModel viewModel = (OrderSummaryViewModel) getAdapter().get(i);
            if (viewModel.getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * When attached, the refresh spinner is shown before reloading.
     */
    public void requestRefresh() {
        if (isAttach()) {
            refreshPending = false;
            getSwipeRefreshLayout().setRefreshing(true);

            onRefresh();
        } else {
            refreshPending = true;
        }
    }

    /**
     * Created once and cached, so all rows share one action. It calls onRefresh directly, without
     * the spinner or the attach check of requestRefresh.
     */
    public Action0 getRefreshAction() {
        if (refreshAction == null) {

            refreshAction = () -> {
                onRefresh();
            };
        }
        return refreshAction;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page is reset before loading, so that showPage sees the first page.
        pageReset();
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void initEmpty(ViewGroup container) {
        super.initEmpty(container);
        ViewModelHelper.bind(container, this, EmptyViewHelper.getInstance().getEmptyView("order"));
    }

    /**
     * Emits a single tick after 750 ms and then completes. The interval runs off the main thread
     * by default in RxJava, hence the observeOn before updateEmptyView.
     */
    private static Observable<Long> createDelay(List<BaseViewModel> ignored) throws Exception {
        return Observable.interval(750, TimeUnit.MILLISECONDS).take(1L);
    }

    private void updateEmptyView(Long p) throws Exception {
        toggleEmptyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the "delete_order" subscription started in the constructor.
        RxBus.dispose(deleteDisposable);
    }
}
