/*
 * Shows a fixed list of brand halls supplied by the caller, with no request of its own. The
 * constructor copies the list. onViewAttached turns off header elevation, adds a divider and calls
 * loadData, which wraps each entity in a BrandHallItemViewModel carrying the shared title and
 * replaces the adapter contents. The header has a back button and a bold title.
 */
package com.evbebex.guliguli.brandhall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.brand.BrandHallEntity;
import com.evbebex.guliguli.view.widget.DividerItemDecoration;
import com.evbebex.guliguli.viewmodel.base.HFRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.brandhall.BrandHallItemViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BrandHallListViewModel extends HFRecyclerPageViewModel {

    /**
     * Holds a copy, so later changes to the caller's list do not reach the adapter.
     */
    private final ArrayList<BrandHallEntity> brandHallList = new ArrayList<>();

    private final String title;

    public BrandHallListViewModel(String title, ArrayList<BrandHallEntity> list) {
        this.title = title;
        brandHallList.addAll(list);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // doFinally calls toggleEmptyView after success and after error alike, so the empty state
        // is updated however the chain ends.
        Observable.just(brandHallList)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(this::createItemViewModel)
                .toList()
                .doOnSuccess(this::showBrandHalls)
                .doFinally(this::updateEmptyState)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    public void onViewAttached(View view) {
        setEnableHeaderElevation(false);
        getRecyclerView().addItemDecoration(createItemDivider());
        loadData();
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);
        ViewModelHelper.bind(headerContainer, this, new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel((Activity) getView().getContext())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_brand_hall))
                        .textStyle(Typeface.BOLD)
                        .fontRes(R.dimen.font_16)
                        .textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .background(R.color.white)
                .build());
    }

    private BrandHallItemViewModel createItemViewModel(BrandHallEntity brandHallEntity) {
        // Every row gets the same title that was given to this list.
        return new BrandHallItemViewModel(title, brandHallEntity);
    }

    private DividerItemDecoration createItemDivider() {
        return new DividerItemDecoration(getContext(), 1)
                .dividerHeight(R.dimen.dp_1)
                .dividerColor(R.color.color_E7E7E7);
    }

    private void showBrandHalls(List list) throws Exception {
        // Clearing first means repeated loadData calls replace the rows instead of adding more.
        getAdapter().clear();
        getAdapter().addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    private void updateEmptyState() throws Exception {
        toggleEmptyView();
    }
}
