/*
 * Paged, refreshable list of group entries for one group type. Each load requests the current page
 * for that type, wraps each entity in an item view model and hands the list to appendGroups.
 * appendGroups replaces the adapter contents on the first page and appends on later pages. Refresh
 * resets paging before loading, while load more loads with the page state the base class keeps.
 */
package com.evbebex.guliguli.group.list;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.common.RxStatus;
import com.evbebex.guliguli.helper.EmptyViewHelper;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.ui.item.gift.GroupSpellViewModel;
import com.evbebex.guliguli.entity.GroupEntity;
import com.evbebex.guliguli.view.SpacingItemDecoration;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class GroupListPage extends HFSRecyclerPageViewModel<ViewInterface<IncludeHfSwipeRecyclerBinding>> {

    private String groupType;

    public GroupListPage(String groupType) {
        this.groupType = groupType;
    }

    private BaseViewModel createGroupItem(GroupEntity groupEntity) {
        return new GroupSpellViewModel(groupEntity);
    }

    /**
     * On the first page, old rows are cleared first so a refresh does not duplicate them. After
     * adding, the empty view is toggled to match the new contents.
     */
    private void appendGroups(List groups) throws Exception {
        if (isFirstPage()) {
            getAdapter().clear();
        }
        getAdapter().addAll(groups);
        getAdapter().notifyDiffUtilSetDataChanged();
        toggleEmptyView();
    }

    @Override
    public void initEmpty(ViewGroup flEmpty) {
        super.initEmpty(flEmpty);
        // Type "0" shows the join_group empty view and "1" the publish_group one; any other type
        // keeps only the base empty view.
        if ("0".equals(groupType)) {
            ViewModelHelper.bind(flEmpty, this, EmptyViewHelper.getInstance().getEmptyView("join_group"));
        }

        if ("1".equals(groupType)) {
            ViewModelHelper.bind(flEmpty, this, EmptyViewHelper.getInstance().getEmptyView("publish_group"));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Results are consumed in doOnSuccess, and subscribe ignores them. Errors pass through
        // RxStatus and are then printed with a class-name tag.
        SettingApi.getInstance()
                .getGroupList2(groupType, getPage())
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .map(this::createGroupItem)
                .toList()
                .compose(RxStatus.sHandleError(this))
                .doOnSuccess((Consumer<List>) groupEntities -> appendGroups(groupEntities))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable(getClass().getSimpleName() + "--loadData--"));


    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page reset must come before loadData so the request asks for the first page and
        // appendGroups clears the list.
        pageReset();
        loadData();
    }

    @Override
    public void onViewAttached(View v) {
        // Every attach reloads from the first page. The decoration is added only when none exists,
        // so attaching again does not stack spacing.
        onRefresh();
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new SpacingItemDecoration(getDimensionPixelOffsets(R.dimen.dp_4))
                    .setTop(getDimensionPixelOffsets(R.dimen.dp_8))
                    .setBottom(getDimensionPixelOffsets(R.dimen.dp_8)));
        }
    }
}
