/*
 * Caches the depot list from the server and lets callers wait for it. refresh resets the state and
 * builds one shared request. That request fills depots, sets loaded on completion and sets failed
 * on error. isReady either answers at once from the cache or attaches to that shared request.
 * refresh must run before the first isReady call, because depotSource is only assigned there.
 */
package com.evbebex.guliguli.helper;

import android.annotation.SuppressLint;

import com.evbebex.guliguli.bean.common.DepotEntity;
import com.evbebex.guliguli.module.api.CommonApi;

import io.android.rx.RxActions;
import io.android.utils.util.Collections;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class DepotManager {

    private boolean loaded = false;
    private boolean failed = false;
    private List<DepotEntity> depots = new ArrayList<>();

    private Observable<List<DepotEntity>> depotSource;

    public static DepotManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static Boolean alwaysTrue(List<DepotEntity> depotEntities) throws Exception {
        return true;
    }

    private void markFailed(Throwable throwable) throws Exception {
        failed = true;
    }

    /**
     * Fills the cache only while it is empty, so a repeated emission cannot duplicate entries.
     * refresh clears the cache first.
     */
    private void cacheDepots(List<DepotEntity> depots) throws Exception {
        if (Collections.isEmpty(this.depots)) {
            this.depots.addAll(depots);
        }
    }

    /**
     * share() lets the subscription in refresh and those made through isReady use one running
     * request instead of starting one each.
     */
    private Observable<List<DepotEntity>> buildSource() {
        return requestDepots()
                .doOnNext(this::cacheDepots)
                .doOnComplete(this::markLoaded)
                .doOnError(this::markFailed)
                .share();
    }

    private Observable<List<DepotEntity>> requestDepots() {
        // retry(3) resubscribes up to three times after an error, so the request is tried at most
        // four times.
        return CommonApi.getInstance().getDepots2()
                .retry(3);
    }

    private void markLoaded() throws Exception {
        loaded = true;
    }

    /**
     * Scans the list linearly and returns "" for an unknown id or an empty cache.
     */
    public String getDepotName(int id) {
        for (int i = 0; i < depots.size(); i++) {
            if (id == depots.get(i).getId()) {
                return depots.get(i).getName();
            }
        }
        return "";
    }

    @SuppressLint("CheckResult")
    public void refresh() {
        depots.clear();
        loaded = false;
        failed = false;
        depotSource = buildSource();
        depotSource.subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Every emission maps to true, so a failed request reaches the caller as an error rather than
     * as false.
     */
    public Observable<Boolean> isReady() {
        if (loaded && !Collections.isEmpty(depots)) {
            return Observable.just(true);
        }
        return depotSource.map(DepotManager::alwaysTrue);
    }

    private static class InstanceHolder {
        private static final DepotManager INSTANCE = new DepotManager();
    }

    private DepotManager() {
    }
}
