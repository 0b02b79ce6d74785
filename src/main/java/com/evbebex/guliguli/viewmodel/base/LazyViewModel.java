/*
 * Lazy-loading base view model for a plain view: load pushes a requested state into an RxProperty,
 * and changes are applied on the main thread. loadData runs only when loading is requested and the
 * view model is attached. Subclasses name their layout through getLayoutResId, which
 * getItemLayoutId returns.
 */
package com.evbebex.guliguli.viewmodel.base;

import android.annotation.SuppressLint;
import android.view.View;

import com.evbebex.guliguli.common.ILazyload;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxProperty;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

/**
 * 可以初始刷新数据的模型
 */

public abstract class LazyViewModel<V extends ViewInterface>
        extends BaseViewModel<V>
        implements ILazyload {

    public LazyViewModel(boolean showInitLoading) {
        lazyLoading.set(showInitLoading);
        subscribeLoadState();
    }

    protected RxProperty<Boolean> lazyLoading = new RxProperty<>(false);
    /**
     * Holds the last request value that passed the filter; it is written only from the main-thread
     * subscriber.
     */
    protected boolean loadRequested = false;

    @SuppressLint("CheckResult")
    protected void subscribeLoadState() {
        lazyLoading.observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // Only a change from the stored request passes, so repeated identical load
                        // calls do not reload.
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
        // A detached call returns without loading but keeps loadRequested set.
        if (!isAttach()) return;
        if (loadRequested) {
            loadData();
        }
    }

    public abstract int getLayoutResId();

    @Override
    public int getItemLayoutId() {
        // Maps the base layout hook onto the abstract getLayoutResId that each subclass provides.
        return getLayoutResId();
    }

    @Override
    public void load(boolean load) {
        lazyLoading.set(load);
    }

    @Override
    public void onViewAttached(View view) {
    }
}
