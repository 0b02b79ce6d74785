/*
 * Swipe-refresh variant of the lazy paged list: load sets an RxProperty, and its changes are
 * handled on the main thread. loadData runs when a changed request to load arrives while attached,
 * or when onAttach finds one still pending.
 */
package com.evbebex.guliguli.viewmodel.base;

import android.annotation.SuppressLint;

import com.evbebex.guliguli.common.ILazyload;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxProperty;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * description:
 * <p>
 * LazyHFSRecyclerViewModel
 * 带初始刷新数据的上拉加载底部刷新的recyclerView
 */

public abstract class LazyHFSRecyclerViewModel<T extends ViewInterface<IncludeHfSwipeRecyclerBinding>>
        extends HFSRecyclerPageViewModel<T>
        implements ILazyload {

    protected RxProperty<Boolean> lazyLoading = new RxProperty<>(false);
    protected boolean loadRequested = false;

    public LazyHFSRecyclerViewModel(boolean showInitLoading) {
        lazyLoading.set(showInitLoading);
        subscribeLoadState();
    }

    @SuppressLint("CheckResult")
    protected void subscribeLoadState() {
        lazyLoading.observeOn(AndroidSchedulers.mainThread())
                .filter((b1) -> isStateChanged(b1))
                .doOnNext((b1) -> applyLoadState(b1))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable("---subStartLoading---"));
    }

    /**
     * The request is stored before any load is tried, so if the view model is detached the flag
     * survives for onAttach.
     */
    private void applyLoadState(Boolean b) throws Exception {
        loadRequested = b;
        loadIfReady();
    }

    private boolean isStateChanged(Boolean b) throws Exception {
        // The boxed Boolean is unboxed for this comparison, so load(false) when nothing was
        // requested is filtered out.
        return b != loadRequested;
    }

    protected void loadIfReady() {
        if (!isAttach()) return;
        if (loadRequested) {
            loadData();
        }
    }

    @Override
    public void load(boolean load) {
        lazyLoading.set(load);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Runs after the base attach setup and replays a request that arrived while detached.
        loadIfReady();
    }
}
