/*
 * Fills a paged recycler with one prefix row per BrandHallPrefixEntity, each row carrying the
 * shared category. On attach it adds a divider, then maps the prefix list through an Rx chain into
 * item view models and replaces the adapter contents with them. With no prefixes, only the empty
 * view is toggled.
 */
package com.evbebex.guliguli.viewmodel.brandhall;

import android.annotation.SuppressLint;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.brand.BrandHallPrefixEntity;
import com.evbebex.guliguli.view.widget.DividerItemDecoration;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.List;

public class BrandPrefixListViewModel extends HFRecyclerPageViewModel {
    private String category;
    private final List<BrandHallPrefixEntity> prefixes;

    public BrandPrefixListViewModel(String category, List<BrandHallPrefixEntity> prefixes) {
        this.category = category;
        this.prefixes = prefixes;
    }

    private BaseViewModel createItem(BrandHallPrefixEntity called) {
        return new BrandPrefixItemViewModel(category, called);
    }

    private void addDecoration() {
        getRecyclerView().addItemDecoration(createDecoration());
    }

    /**
     * Clears before adding so the adapter holds exactly this list, then notifies the adapter and
     * toggles the empty view once the contents have changed.
     */
    private void showPrefixes(List called) throws Exception {
        getAdapter().clear();
        getAdapter().addAll(called);
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }

    private DividerItemDecoration createDecoration() {
        return new DividerItemDecoration(getContext(), 1)
                .setDividerSize(R.dimen.dp_1).setDividerColor(R.color.color_E7E7E7);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewAttached(View view) {
        addDecoration();
        if (!Collections.isEmpty(prefixes)) {
            // With no scheduler given, the chain runs on the calling thread, so the adapter is
            // filled before onViewAttached returns; an error is printed by the subscriber instead
            // of being thrown.
            Observable.just(prefixes)
                    .compose(RxCollections.emitItems())
                    .map(this::createItem)
                    .toList()
                    .doOnSuccess((Consumer<List>) this::showPrefixes)
                    .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
        } else {
            toggleEmptyView();
        }
    }
}
