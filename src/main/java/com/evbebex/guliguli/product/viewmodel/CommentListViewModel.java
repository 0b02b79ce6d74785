/*
 * Shows a paged list of comments for one product in a header-and-recycler page. Attaching the view
 * adds a divider once and triggers a refresh. A refresh resets paging and loads; load-more loads
 * again without resetting. Each load fetches one page of comments for productId through the shared
 * page handling, drops null entries, and wraps each entry in a CommentViewModel. showComments then
 * replaces the adapter contents on the first page or appends to them on later pages.
 */
package com.evbebex.guliguli.product.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.common.RxPage;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.product.viewmodel2.CommentViewModel;
import com.evbebex.guliguli.view.widget.DividerItemDecoration;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class CommentListViewModel extends HFSRecyclerPageViewModel {

    private final int productId;

    public CommentListViewModel(int productId) {
        this.productId = productId;
    }

    @Override
    public void initHeader(ViewGroup headContainer) {
        super.initHeader(headContainer);
        // The back item casts the view's context to Activity, so this header only works when the
        // view lives directly in an Activity context.
        ViewModelHelper.bind(headContainer, this, new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel((Activity) getView().getContext())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getStrings(R.string.str_all_comment)).textColorRes(R.color.color_252525))
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .background(R.color.white)
                .build());
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        // The request is tied to this view model's lifecycle. toList waits until the whole page
        // has been mapped, so showComments and the diff notification run once per page rather than
        // once per comment. Errors are only printed.
        ProductApi.getInstance().getComments2(getPage(), productId)
                .compose(RxVMLifecycle.bindViewModel(this))
                .compose(RxPage.handlePage(this))
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(entity -> mapComment(entity))
                .toList()
                .doOnSuccess(list -> showComments(list))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private BaseViewModel mapComment(CommentEntity entity) throws Exception {
        return createCommentItem(entity);
    }

    private BaseViewModel createCommentItem(CommentEntity comment) {
        return new CommentViewModel(comment);
    }

    /**
     * @param commentVMS {@link CommentViewModel} list
     */
    private void showComments(List commentVMS) throws Exception {
        // Clearing on the first page makes a refresh replace the old rows instead of appending
        // duplicates after them.
        if (isFirstPage()) {
            //清空
            getAdapter().clear();
        }
        // 添加
        getAdapter().addAll(commentVMS);
        // Runs after both the optional clear and the add, so a single diff covers the whole
        // change.
        getAdapter().notifyDiffUtilSetDataChanged();
        //根据data size 显示空状态
        toggleEmptyView();
    }

    @Override
    public void onViewAttached(View view) {
        // The attach hook can run more than once, and this check keeps a second divider from being
        // stacked on the same RecyclerView.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                    .setDividerColor(R.color.color_E7E7E7)
                    .setDividerHeight(R.dimen.dp_1));
        }
        setEnableHeaderElevation(false);
        // Every attach reloads from the first page.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page is reset before loadData, so the request asks for the first page and
        // showComments takes the clearing branch.
        pageReset();
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // There is no reset here, so loadData requests whatever page the base class currently
        // holds.
        loadData();
    }
}
