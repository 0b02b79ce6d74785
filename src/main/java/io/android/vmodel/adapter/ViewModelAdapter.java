package io.android.vmodel.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.widget.LoadMoreLoadingView;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.view.AdapterInterface;

/**
 * RecyclerView adapter whose rows are view models; it is also the List of those view models.
 * <p>
 * Changing the list does not touch the RecyclerView: the rows follow it when one of the
 * adapter's notify methods is called, {@link #notifyDiffUtilSetDataChanged()} with the least
 * change. A row's view type is its view model's layout; binding a row attaches the view model,
 * which then follows the parent view model's onResume, onPause and onDestroy.
 * </p>
 * <p>
 * With load-more enabled, a footer ({@link #createLoadingView()}) ends the list; when it shows
 * under rows, {@link #loadMore()} asks for the next page, and {@link #onFinishLoadMore(boolean)}
 * ends the loading, removing the footer after the last page.
 * </p>
 */
public class ViewModelAdapter<B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements List<BaseViewModel> {

    private static final int TYPE_LOAD_MORE = -100;

    private final Context context;
    private final BaseViewModel parent;
    private final List<BaseViewModel> items = new ArrayList<>();
    /**
     * The rows the RecyclerView was last told of.
     */
    private List<BaseViewModel> shown = new ArrayList<>();
    private boolean notifying;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean lastPage;
    private OnLoadMoreListener onLoadMoreListener;

    public ViewModelAdapter(Context context, BaseViewModel parent) {
        this.context = context;
        this.parent = parent;
        // A change notified by the caller shows the list as it is now.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showItems();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                showItems();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showItems();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showItems();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                showItems();
            }
        });
    }

    private void showItems() {
        if (!notifying) {
            shown = new ArrayList<>(items);
        }
    }

    /**
     * Shows the list as it is now, notifying the rows inserted, removed, moved and changed since
     * the last notification. Rows of one class implementing IDiffComparator are the same row when
     * isDataEquals says so; other rows only when they hold the same view model.
     */
    public void notifyDiffUtilSetDataChanged() {
        final List<BaseViewModel> oldItems = shown;
        final List<BaseViewModel> newItems = new ArrayList<>(items);
        if (oldItems.isEmpty()) {
            // A first fill shows from its first row: rows inserted above a load-more footer in
            // sight would keep the footer in place and open the list at its end.
            notifyDataSetChanged();
            return;
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                BaseViewModel oldItem = oldItems.get(oldPosition);
                BaseViewModel newItem = newItems.get(newPosition);
                if (oldItem == newItem) {
                    return true;
                }
                return oldItem instanceof IDiffComparator && oldItem.getClass() == newItem.getClass()
                        && ((IDiffComparator) oldItem).isDataEquals(((IDiffComparator) newItem).getDiffCompareObject());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // Another view model for the same row is bound anew.
                return oldItems.get(oldPosition) == newItems.get(newPosition);
            }
        });
        shown = newItems;
        notifying = true;
        result.dispatchUpdatesTo(this);
        notifying = false;
    }

    @Override
    public int getItemCount() {
        return shown.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == shown.size() ? TYPE_LOAD_MORE : shown.get(position).getItemLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            LoadMoreLoadingView loadingView = createLoadingView();
            loadingView.initView(context, parent);
            return new ViewModelHolder<>(loadingView.getViewBinding());
        }
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false);
        return new ViewModelHolder<>(binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == shown.size()) {
            if (!loading && !shown.isEmpty()) {
                loading = true;
                // Not while the RecyclerView lays out its rows.
                holder.itemView.post(this::loadMore);
            }
            return;
        }
        BaseViewModel item = shown.get(position);
        if (parent != null) {
            parent.addChildViewModel(item);
        }
        item.attachView((ViewModelHolder<B>) holder);
    }

    private boolean hasFooter() {
        return loadMoreEnabled && !lastPage;
    }

    /**
     * The footer shown while the next page loads.
     */
    protected LoadMoreLoadingView createLoadingView() {
        return new LoadMoreLoadingView();
    }

    /**
     * Asks the load-more listener for the next page.
     */
    public void loadMore() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void enableLoadMore() {
        updateFooter(true, lastPage);
    }

    public void disableLoadMore() {
        updateFooter(false, lastPage);
    }

    public void onFinishLoadMore() {
        onFinishLoadMore(false);
    }

    /**
     * Ends the loading of a page; after the last page the footer goes.
     */
    public void onFinishLoadMore(boolean isLastPage) {
        loading = false;
        updateFooter(loadMoreEnabled, isLastPage);
    }

    private void updateFooter(boolean enabled, boolean isLastPage) {
        boolean hadFooter = hasFooter();
        loadMoreEnabled = enabled;
        lastPage = isLastPage;
        notifying = true;
        if (hadFooter && !hasFooter()) {
            notifyItemRemoved(shown.size());
        } else if (!hadFooter && hasFooter()) {
            notifyItemInserted(shown.size());
        } else if (hasFooter()) {
            // A footer still in sight asks for the next page again.
            notifyItemChanged(shown.size());
        }
        notifying = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * A row: the binding of its view model's layout.
     */
    private static class ViewModelHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder
            implements AdapterInterface<B> {
        private final B binding;

        ViewModelHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public B getBinding() {
            return binding;
        }

        @Override
        public Context getContext() {
            return itemView.getContext();
        }
    }

    // java.util.List of the view models

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @NonNull
    @Override
    public Iterator<BaseViewModel> iterator() {
        return items.iterator();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull T[] a) {
        return items.toArray(a);
    }

    @Override
    public boolean add(BaseViewModel viewModel) {
        return items.add(viewModel);
    }

    @Override
    public boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return items.containsAll(c);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends BaseViewModel> c) {
        return items.addAll(c);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends BaseViewModel> c) {
        return items.addAll(index, c);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        return items.removeAll(c);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        return items.retainAll(c);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public BaseViewModel get(int index) {
        return items.get(index);
    }

    @Override
    public BaseViewModel set(int index, BaseViewModel element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, BaseViewModel element) {
        items.add(index, element);
    }

    @Override
    public BaseViewModel remove(int index) {
        return items.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return items.lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<BaseViewModel> listIterator() {
        return items.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<BaseViewModel> listIterator(int index) {
        return items.listIterator(index);
    }

    @NonNull
    @Override
    public List<BaseViewModel> subList(int fromIndex, int toIndex) {
        return items.subList(fromIndex, toIndex);
    }
}
