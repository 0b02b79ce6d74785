/*
 * Lazy-loading version of the paged recycler view model: callers request or cancel loading through
 * load, and the request travels through an RxProperty observed on the main thread. loadData runs
 * only once the view model is attached. A request made while detached is remembered in
 * loadRequested and carried out by onAttach, and the subscription is tied to the view model's
 * lifecycle.
 */
package com.evbebex.guliguli.viewmodel.base;

import android.annotation.SuppressLint;

import com.evbebex.guliguli.common.ILazyload;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxProperty;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

/**
 * 带初始刷新数据的上拉加载底部刷新的recyclerView
 */

public abstract class LazyHFRecyclerViewModel<T extends ViewInterface<IncludeHfRecyclerBinding>>
        extends HFRecyclerPageViewModel<T>
        implements ILazyload {

    public LazyHFRecyclerViewModel(boolean showInitLoading) {
        // Field initialisers run before this constructor body, so lazyLoading already exists here
        // even though it is declared below.
        lazyLoading.set(showInitLoading);
        subscribeLoadState();
    }

    protected RxProperty<Boolean> lazyLoading = new RxProperty<>(false);
    protected boolean loadRequested = false;

    @SuppressLint("CheckResult")
    protected void subscribeLoadState() {
        lazyLoading.observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // Values equal to the stored request are dropped; for example, calling
                        // load(true) twice in a row triggers loadData from the stream only once.
                        return aBoolean != loadRequested;
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        loadRequested = aBoolean;
                        loadIfReady();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable("---subStartLoading---"));
    }

    protected void loadIfReady() {
        // A request that arrives while detached is kept in loadRequested and replayed by onAttach.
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
        loadIfReady();
    }
}
