/*
 * Base view model for a swipe-refresh header/footer recycler list that pages its data, holding the
 * page number and the first-page and last-page flags that subclasses set through IPage. On attach
 * it turns header elevation off and calls initRecyclerViewAnimator. After every adapter refresh it
 * passes the last-page flag to the adapter's load-more handling.
 */
package com.evbebex.guliguli.viewmodel.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.common.ILoad;
import com.evbebex.guliguli.common.IPage;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.common.HFSRecyclerViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;

/**
 * description:
 *  支持上下刷新的recyclerView
 */

public abstract class HFSRecyclerPageViewModel<T extends ViewInterface<IncludeHfSwipeRecyclerBinding>>
        extends HFSRecyclerViewModel<T>
        implements ILoad, IPage {

    private int page = 1;
    /**
     * Both flags start true here, so until a subclass clears lastPage, the first refresh reports
     * that nothing more can load.
     */
    private boolean firstPage = true, lastPage = true;

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public boolean isFirstPage() {
        return firstPage;
    }

    @Override
    public boolean isLastPage() {
        return lastPage;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onAdapterNotifyComplete() {
        super.onAdapterNotifyComplete();
        getAdapter().onFinishLoadMore(isLastPage());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        setEnableHeaderElevation(false);
        initRecyclerViewAnimator();
        new LinearLayoutManager(getContext()){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
            }
        };

    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void pageReset() {
        // This goes back to page 1 and marks it as first; lastPage is left for the next load
        // result to set.
        page = 1;
        setIsFirstPage(true);
    }


    @Override
    public void setIsFirstPage(boolean isFirstPage) {
        this.firstPage = isFirstPage;
    }

    @Override
    public void setIsLastPage(boolean isLastPage) {
        this.lastPage = isLastPage;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

}
