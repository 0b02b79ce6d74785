/*
 * Keeps one ObservableField per nation id for the nation entity and another for its image.
 * Data-bound views can therefore take a field before the data arrives and update when it does. The
 * getters hand out the field for an id, creating an empty placeholder if none exists yet. load
 * fetches all nations, and cacheNation fills existing fields in place or adds new ones.
 */
package com.evbebex.guliguli.helper;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;

import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.module.api.CommonApi;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.ConcurrentHashMap;

public class NationCache {

    private ConcurrentHashMap<Integer, ObservableField<String>> images = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, ObservableField<NationEntity>> nations = new ConcurrentHashMap<>();

    /**
     * Stays null until a load emits or fails. It becomes true when any nation arrives and false
     * after an error.
     */
    private Boolean loaded;

    public static NationCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Setting the existing field instead of replacing it keeps views that are already bound to it
     * in sync.
     */
    private void cacheNation(NationEntity entity) throws Exception {
        loaded = true;
        ObservableField<String> image = images.get(entity.getId());
        ObservableField<NationEntity> entity2 = nations.get(entity.getId());
        if (image != null) {
            image.set(entity.getImage());
        } else {
            images.put(entity.getId(), new ObservableField<>(entity.getImage()));
        }

        if (entity2 != null) {
            entity2.set(entity);
        } else {
            nations.put(entity.getId(), new ObservableField<>(entity));
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        loaded = false;
    }

    public ObservableField<String> getNationImage(int nationId) {
        // Reloads only when nothing is cached and a previous load failed. While loaded is null no
        // request starts here, so load must have been called first.
        if (nations.size() == 0 && (loaded != null && !loaded)) {
            load();
        }
        ObservableField<String> image = images.get(nationId);
        if (image == null) {
            image = new ObservableField<>("");
            images.put(nationId, image);
        }
        return image;
    }

    public ObservableField<NationEntity> getNation(int nationId) {
        if (nations.size() == 0 && (loaded != null && !loaded)) {
            load();
        }
        ObservableField<NationEntity> entity = nations.get(nationId);
        if (entity == null) {
            entity = new ObservableField<>(new NationEntity());
            nations.put(nationId, entity);
        }
        return entity;
    }

    @SuppressLint("CheckResult")
    public void load() {
        // cacheNation receives the nations of the returned list one at a time, after null entries
        // are dropped.
        CommonApi.getInstance().getNations2()
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::cacheNation)
                .doOnError(this::onLoadError)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private static class InstanceHolder {
        private static final NationCache INSTANCE = new NationCache();
    }

    private NationCache() {
    }
}
