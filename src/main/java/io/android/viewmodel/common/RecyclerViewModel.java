/*
 * Owns one layout manager, fixed at creation, and one adapter, and installs both on the
 * include_recycler RecyclerView each time the view attaches. The factories choose a linear or grid
 * layout manager. The constructor creates a ViewModelAdapter with this model as its parent. An
 * optional height is kept in viewHeight and applied by both onAttach and setViewHeight, so it
 * takes effect whether set before or after attach.
 */
package io.android.viewmodel.common;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeRecyclerBinding;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.adapter.ViewModelAdapter;

/**
 * A RecyclerView with its layout manager and a {@link ViewModelAdapter} whose rows are view
 * models (this view model is their parent). Made with {@link #linerLayout(Context, int)} or
 * {@link #gridLayout(Context, int, int)}.
 */
public class RecyclerViewModel<T extends BaseViewModel, B extends ViewDataBinding>
        extends BaseViewModel<ViewInterface<IncludeRecyclerBinding>> {

    private final RecyclerView.LayoutManager layoutManager;
    private ViewModelAdapter<B> adapter;
    /**
     * The RecyclerView from the last attach, kept so that a later attach to a different view can
     * release it.
     */
    private RecyclerView recyclerView;
    /**
     * 像素或 LayoutParams 常量，0 为布局的高度
     */
    private int viewHeight;

    /**
     * Private: instances come only from linerLayout and gridLayout.
     */
    private RecyclerViewModel(Context context, RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.adapter = new ViewModelAdapter<>(context, this);
    }

    /**
     * @param orientation RecyclerView.HORIZONTAL / VERTICAL
     */
    public static <T extends BaseViewModel, B extends ViewDataBinding> RecyclerViewModel<T, B> linerLayout(
            Context context, int orientation) {
        // reverseLayout is false, so the first item sits at the start of the orientation.
        return new RecyclerViewModel<>(context, new LinearLayoutManager(context, orientation, false));
    }

    /**
     * @param orientation RecyclerView.HORIZONTAL / VERTICAL
     */
    public static <T extends BaseViewModel, B extends ViewDataBinding> RecyclerViewModel<T, B> gridLayout(
            Context context, int spanCount, int orientation) {
        return new RecyclerViewModel<>(context, new GridLayoutManager(context, spanCount, orientation, false));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_recycler;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Read from the binding on every attach, since the model may now be bound to a different
        // view.
        RecyclerView view = getView().getBinding().recyclerView;
        if (recyclerView != null && recyclerView != view) {
            // A layout manager serves one RecyclerView at a time.
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
        }
        recyclerView = view;
        // Each setter runs only when the value differs, so attaching again to the same view leaves
        // the installed manager and adapter in place.
        if (view.getLayoutManager() != layoutManager) {
            view.setLayoutManager(layoutManager);
        }
        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }
        applyViewHeight();
    }

    @Override
    public void onViewAttached(View view) {
    }

    private void applyViewHeight() {
        // 0 keeps the layout's own height. Before attach there is no view, and the height waits
        // for onAttach.
        if (recyclerView == null || viewHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = viewHeight;
        recyclerView.setLayoutParams(params);
    }

    /**
     * @param height 像素，或 LayoutParams.MATCH_PARENT / WRAP_CONTENT
     */
    public RecyclerViewModel<T, B> setViewHeight(int height) {
        this.viewHeight = height;
        applyViewHeight();
        return this;
    }

    /**
     * Shows the rows of another adapter.
     */
    public void setRecyclerAdapter(ViewModelAdapter<B> adapter) {
        // Without a view, the new adapter is only stored, and onAttach installs it later.
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public ViewModelAdapter<B> getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * @return the RecyclerView, null until attached
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
