/*
 * Maps the abstract container hooks of BaseHFRViewModel onto the views of include_hf_recycler: the
 * inner recycler binding and the header, footer, empty and loading containers. Every hook reads
 * through getView().getBinding(), so each works only once the view is bound.
 */
package io.android.viewmodel.common;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.common.base.BaseHFRViewModel;
import io.android.viewmodel.databinding.IncludeHfRecyclerBinding;
import io.android.viewmodel.databinding.IncludeRecyclerBinding;

/**
 * A list with header, footer and empty view (layout include_hf_recycler). Load-more starts off.
 */
public abstract class HFRecyclerViewModel<T extends ViewInterface<IncludeHfRecyclerBinding>>
        extends BaseHFRViewModel<T> {

    public HFRecyclerViewModel() {
        super(false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_hf_recycler;
    }

    @Override
    protected IncludeRecyclerBinding getRecyclerBinding() {
        // The recycler sits in a nested include and is reached through that include's own binding.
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
