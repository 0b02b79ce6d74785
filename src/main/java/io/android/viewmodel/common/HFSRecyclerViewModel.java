/*
 * Uses the same container mapping as HFRecyclerViewModel, on include_hf_swipe_recycler, and adds
 * pull-to-refresh. onAttach registers this object as the refresh listener after the base attach,
 * and onRefresh is empty here, so any reload comes from subclasses. When the base reports that the
 * adapter was notified, the spinner is switched off, which ends a refresh started by pulling.
 */
package io.android.viewmodel.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.common.base.BaseHFRViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.viewmodel.databinding.IncludeRecyclerBinding;

/**
 * A list with header, footer and empty view inside a SwipeRefreshLayout (layout
 * include_hf_swipe_recycler). Load-more starts on; pulling calls {@link #onRefresh()}, and the
 * spinner stops at {@link #onAdapterNotifyComplete()}.
 */
public abstract class HFSRecyclerViewModel<T extends ViewInterface<IncludeHfSwipeRecyclerBinding>>
        extends BaseHFRViewModel<T> implements SwipeRefreshLayout.OnRefreshListener {

    public HFSRecyclerViewModel() {
        super(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_hf_swipe_recycler;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Runs after super.onAttach. Setting it on each attach replaces the previous listener
        // instead of adding a second one.
        getSwipeRefreshLayout().setOnRefreshListener(this);
    }

    /**
     * Called when the list is pulled down, and by subclasses to reload.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onAdapterNotifyComplete() {
        // The base handling runs first. setRefreshing(false) is then called on every notify,
        // whether or not a pull started it.
        super.onAdapterNotifyComplete();
        getSwipeRefreshLayout().setRefreshing(false);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getView().getBinding().swipeLayout;
    }

    @Override
    protected IncludeRecyclerBinding getRecyclerBinding() {
        return getView().getBinding().includeRecycler;
    }

    @Override
    public LinearLayout getHeaderContainer() {
        return getView().getBinding().llyHeader;
    }

    @Override
    public LinearLayout getFooterContainer() {
        return getView().getBinding().llyFooter;
    }

    @Override
    protected LinearLayout getEmptyContainer() {
        return getView().getBinding().llyEmpty;
    }

    @Override
    protected ViewGroup getLoadingContainer() {
        return getView().getBinding().flyLoading;
    }
}
