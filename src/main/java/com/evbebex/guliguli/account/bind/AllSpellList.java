/*
 * Shows the paged list of group-buy rooms for one product, with a tip row above the rooms and a
 * header with a back button. Attaching the view calls onRefresh, which resets the paging and the
 * tip flag and then calls loadData. onLoadMore calls loadData again without resetting. loadData
 * fetches one page by productId and getPage(), turns each GroupRoomEntity into a
 * GroupBuyViewModel, hands the page to addItems and always ends in refreshList. headerShown is
 * shared by onRefresh and addItems, so the tip row is added once per refresh cycle.
 */
package com.evbebex.guliguli.account.bind;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Typeface;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.ui.item.gift.GroupBuyViewModel;
import com.evbebex.guliguli.view.activity.JoinGroupActivity;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Collections;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class AllSpellList extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * joinGroup calls setRoom on this instance with the tapped room and passes the result into the
     * join intent.
     */
    private ProductDetailEntity product;
    /**
     * True once the tip row is in the adapter. Only onRefresh sets it back to false.
     */
    private boolean headerShown = false;
    /**
     * Sent with every page request, together with the current page number.
     */
    private int productId;

    public AllSpellList(ProductDetailEntity product, int productId) {
        this.product = product;
        this.productId = productId;
    }

    /**
     * The tip row fills the width and is 27dp high, with grey 10dp text on a light grey
     * background.
     */
    private BaseViewModel createTipItem() {
        return new TextViewModel.Builder().content(getStrings(R.string.str_all_spell_header_tip)).width(ViewGroup.LayoutParams.MATCH_PARENT).height(R.dimen.dp_27)
                .textColorRes(R.color.color_9B9B9B).textSizeRes(R.dimen.dp_10).setBackgroundRes(R.drawable.bg_rectangle_f5f5f5)
                .paddingLeftRes(R.dimen.dp_15).gravity(Gravity.CENTER_VERTICAL)
                .build();
    }

    /**
     * The lambda captures this entity, so tapping a row opens the join screen for that row's room.
     */
    private BaseViewModel createGroupItem(GroupRoomEntity entity) {
        return new GroupBuyViewModel(entity).setAction(() -> joinGroup(entity));
    }

    /**
     * Called from doOnSuccess with the page already mapped to view models. On the first page the
     * adapter is cleared first, so a refresh replaces the rows instead of adding to them. Example:
     * a first page with 3 rooms gives clear, then the tip, then 3 rows (4 in all), and a second
     * page of 2 rooms brings it to 6. An empty first page leaves the adapter empty with no tip,
     * which refreshList then shows as the empty view.
     */
    private void addItems(List list) throws Exception {
        if (isFirstPage()) {
            getAdapter().clear();
        }
        // The tip item is added once, above the first non-empty page
        if (Collections.isNotEmpty(list) && !headerShown) {
            getAdapter().add(createTipItem());
            headerShown = true;
        }
        getAdapter().addAll(list);
    }

    private HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder().appendItemCenter(new HeaderItemViewModel()
                .text(getStrings(R.string.str_all_spell))
                .textColorRes(R.color.color_252525)
                .fontRes(R.dimen.font_16)
                .textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    /**
     * The room id is passed separately, along with the product that carries the room.
     */
    private void joinGroup(GroupRoomEntity entity) throws Exception {
        getContext().startActivity(JoinGroupActivity.newIntent(getContext(), product.setRoom(entity), entity.getId()));
    }

    @Override
    public void initEmpty(ViewGroup emptyContainer) {
        super.initEmpty(emptyContainer);
        // The empty state uses the layout that EmptyViewHelper returns for the "more_group" key.
        ViewModelHelper.bind(emptyContainer, this, EmptyViewHelper.getInstance().getEmptyView("more_group"));
    }

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);
        // Elevation is turned off here and again on the built header, so neither of them shows a
        // shadow.
        setEnableHeaderElevation(false);

        ViewModelHelper.bind(headerContainer, this, createHeader());
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    @Override
    public void onViewAttached(View view) {
        // Every attach reloads from the first page.
        onRefresh();
    }

    /**
     * Runs from doFinally, so it runs after both success and error. It notifies the adapter and
     * then decides whether to show the empty view.
     */
    private void refreshList() throws Exception {
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // map runs once per GroupRoomEntity, and toList gathers the results back into one list, so
        // addItems receives a whole page at once. Errors pass through RxStatus.sHandleError before
        // doOnSuccess. Anything that still reaches the subscriber is printed with the class name
        // and "--getAllSpellList--".
        SettingApi.getInstance().getMoreGroupList2(productId, getPage())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::createGroupItem)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess((Consumer<List>) this::addItems)
                .doFinally(this::refreshList)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--getAllSpellList--"));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page must be reset before loadData reads getPage(); otherwise addItems would not see
        // the first page and would not clear the old rows.
        pageReset();
        headerShown = false;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // loadData reads getPage() when it runs. This method does not change the page number
        // itself.
        super.onLoadMore();
        loadData();
    }
}
