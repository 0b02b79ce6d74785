/*
 * Base view model for a header/footer recycler list that pages its data. It keeps the current page
 * number and the first-page and last-page flags for subclasses to read and write. After each
 * adapter refresh it tells the adapter whether load-more has reached the end.
 */
package com.evbebex.guliguli.viewmodel.base;

import android.view.View;

import com.evbebex.guliguli.common.ILoad;
import com.evbebex.guliguli.common.IPage;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.common.HFRecyclerViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;

/**
 * 上滑自动加载更多的recyclerView 的vmodel
 */

public abstract class HFRecyclerPageViewModel<T extends ViewInterface<IncludeHfRecyclerBinding>>
        extends HFRecyclerViewModel<T>
        implements ILoad, IPage {

    /**
     * Both flags start false. pageReset sets firstPage back to true but leaves lastPage as it was.
     */
    private boolean firstPage, lastPage;
    private int page = 1;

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
        // This reads the last-page flag, so subclasses must set it before the adapter finishes
        // notifying.
        getAdapter().onFinishLoadMore(isLastPage());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        setEnableHeaderElevation(false);
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void pageReset() {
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
