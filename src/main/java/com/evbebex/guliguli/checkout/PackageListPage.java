/*
 * Lists packages for the order status given to the constructor, one PackageViewModel per non-null
 * package from OrderApi.getPackages2. onRefresh resets paging before loading, and
 * RxPage.handlePage ties each response to the page's paging state. addPageItems clears the list
 * only for the first page, so later pages append. The header shows a back button and the logistics
 * title.
 */
package com.evbebex.guliguli.checkout;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.PackageItemEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.aftersale.PackageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class PackageListPage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * The status value from the constructor, passed unchanged to getPackages2.
     */
    private final int pageType;

    public PackageListPage(int orderStatus) {
        this.pageType = orderStatus;
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);

        ViewModelHelper.bind(headerContainer, this,
                new HeaderViewModel.Builder()
                        .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                                .drawableRes(R.drawable.ic_back).padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                        .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_check_logistics))
                                .textStyle(Typeface.BOLD).fontRes(R.dimen.font_16).textColorRes(R.color.color_252525))
                        .setEnableHeaderElevation(false)
                        .setBottomLineVisible(true)
                        .background(R.color.white)
                        .build());
    }

    @Override
    public void onViewAttached(View rootView) {
        super.onViewAttached(rootView);
        setEnableHeaderElevation(false);
        onRefresh();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // The response is bound to the page lifecycle and to paging. emitItems turns the list into
        // single items, nulls are dropped, and each item is mapped to a row. toList then delivers
        // one batch per response. Errors are only printed.
        OrderApi.getInstance().getPackages2(pageType)
                .compose(RxVMLifecycle.bindViewModel(PackageListPage.this))
                .compose(RxPage.<PackageItemEntity>handlePage(PackageListPage.this))
                .compose(RxCollections.<PackageItemEntity>emitItems())
                .compose(RxFilter.<PackageItemEntity>filterNotNull())
                .map(new Function<PackageItemEntity, PackageViewModel>() {
                    @Override
                    public PackageViewModel apply(PackageItemEntity packageItemEntity) throws Exception {
                        return createPackageItem(packageItemEntity);
                    }
                }).toList().doOnSuccess(new Consumer<List<PackageViewModel>>() {
            @Override
            public void accept(List<PackageViewModel> packageViewModels) throws Exception {
                addPageItems(packageViewModels);
            }
        }).subscribe(Functions.<List<PackageViewModel>>emptyConsumer(), RxActions.printThrowable());
        // These two calls run as soon as subscribe returns, not when the response arrives.
        // addPageItems updates the adapter and empty view again once items are added.
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }

    private PackageViewModel createPackageItem(PackageItemEntity packageItemEntity) {
        return new PackageViewModel(packageItemEntity);
    }

    /**
     * Clearing only on the first page makes a refresh replace the old rows while later pages are
     * added after them.
     */
    private void addPageItems(List<PackageViewModel> packageViewModels) throws Exception {
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().addAll(packageViewModels);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // pageReset must come before loadData so isFirstPage is true for the refresh response and
        // the old rows are cleared.
        pageReset();
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }
}
