package io.android.viewmodel.common.base;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.common.CommonLoadingVModel;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.databinding.IncludeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.adapter.ViewModelAdapter;

/**
 * A list with a header, a footer, an empty view and a centre loading view around it.
 * <p>
 * On attach the list ({@link #initRecyclerViewModel()}) is bound into the layout, then the
 * header, footer and empty containers are handed to {@link #initHeader(ViewGroup)},
 * {@link #initFooter(ViewGroup)} and {@link #initEmpty(ViewGroup)}; bound again to the same views,
 * nothing is added twice. The adapter's load-more footer calls {@link #onLoadMore()}.
 * </p>
 * <p>
 * After changing and notifying the adapter, a subclass calls {@link #toggleEmptyView()}: it shows
 * the empty view for an empty list, hides the centre loading and then calls
 * {@link #onAdapterNotifyComplete()}.
 * </p>
 */
public abstract class BaseHFRViewModel<T extends ViewInterface> extends BaseViewModel<T> {

    private final ObservableBoolean isEnableHeaderElevation = new ObservableBoolean(true);
    private final ObservableBoolean isEnableFooterElevation = new ObservableBoolean(true);
    private final ObservableBoolean isAnimateLayoutChanges = new ObservableBoolean();
    private final boolean enableLoadMore;
    private RecyclerViewModel<BaseViewModel, ViewDataBinding> recyclerViewModel;
    /**
     * The binding whose containers were last filled.
     */
    private ViewDataBinding initializedBinding;

    /**
     * @param enableLoadMore 列表默认是否开启加载更多
     */
    protected BaseHFRViewModel(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    protected abstract IncludeRecyclerBinding getRecyclerBinding();

    public abstract LinearLayout getHeaderContainer();

    public abstract LinearLayout getFooterContainer();

    protected abstract LinearLayout getEmptyContainer();

    protected abstract ViewGroup getLoadingContainer();

    @Override
    public void onAttach() {
        super.onAttach();
        ViewDataBinding binding = getView().getBinding();
        if (binding == initializedBinding) {
            return;
        }
        initializedBinding = binding;
        getEmptyContainer().setVisibility(View.GONE);
        initRecyclerView();
        initHeader(getHeaderContainer());
        initFooter(getFooterContainer());
        initEmpty(getEmptyContainer());
    }

    /**
     * The list of the page; the default is a vertical linear list.
     */
    protected RecyclerViewModel<BaseViewModel, ViewDataBinding> initRecyclerViewModel() {
        return RecyclerViewModel.linerLayout(getContext(), LinearLayoutManager.VERTICAL);
    }

    /**
     * Binds the list into the layout.
     */
    protected void initRecyclerView() {
        ViewModelHelper.bind(getRecyclerBinding(), this, getRecyclerViewModel());
    }

    /**
     * Shows list updates with a {@link CompareItemAnimator}; rows changed in place are not
     * cross-faded.
     */
    public void initRecyclerViewAnimator() {
        CompareItemAnimator animator = new CompareItemAnimator();
        animator.setSupportsChangeAnimations(false);
        getRecyclerView().setItemAnimator(animator);
    }

    public void initHeader(ViewGroup container) {
    }

    public void initFooter(ViewGroup container) {
    }

    public void initEmpty(ViewGroup container) {
    }

    /**
     * Called when the load-more footer comes into sight.
     */
    public void onLoadMore() {
    }

    /**
     * Called by {@link #toggleEmptyView()} once the adapter shows its new rows.
     */
    public void onAdapterNotifyComplete() {
    }

    /**
     * Shows the empty view if the list has no rows, hides the centre loading, then calls
     * {@link #onAdapterNotifyComplete()}.
     */
    public void toggleEmptyView() {
        getEmptyContainer().setVisibility(getAdapter().isEmpty() ? View.VISIBLE : View.GONE);
        getLoadingContainer().setVisibility(View.GONE);
        onAdapterNotifyComplete();
    }

    /**
     * Shows a loading spinner over the list until the next {@link #toggleEmptyView()}.
     */
    public void showCenterLoading() {
        ViewGroup container = getLoadingContainer();
        if (container.getChildCount() == 0) {
            ViewModelHelper.bind(container, this, new CommonLoadingVModel());
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Made once with {@link #initRecyclerViewModel()}; its adapter asks {@link #onLoadMore()} for
     * the next page.
     */
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> getRecyclerViewModel() {
        if (recyclerViewModel == null) {
            recyclerViewModel = initRecyclerViewModel();
            ViewModelAdapter<ViewDataBinding> adapter = recyclerViewModel.getAdapter();
            adapter.setOnLoadMoreListener(this::onLoadMore);
            if (enableLoadMore) {
                adapter.enableLoadMore();
            }
        }
        return recyclerViewModel;
    }

    public ViewModelAdapter<ViewDataBinding> getAdapter() {
        return getRecyclerViewModel().getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return getRecyclerViewModel().getRecyclerView();
    }

    public void setEnableHeaderElevation(boolean enable) {
        isEnableHeaderElevation.set(enable);
    }

    public void setEnableFooterElevation(boolean enable) {
        isEnableFooterElevation.set(enable);
    }

    public ObservableBoolean getIsEnableHeaderElevation() {
        return isEnableHeaderElevation;
    }

    public ObservableBoolean getIsEnableFooterElevation() {
        return isEnableFooterElevation;
    }

    public ObservableBoolean getIsAnimateLayoutChanges() {
        return isAnimateLayoutChanges;
    }
}
