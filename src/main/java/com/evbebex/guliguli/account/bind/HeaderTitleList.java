/*
 * Shows one web page item below a header that shows the given title, using the swipe recycler
 * layout with pull-to-refresh turned off. title feeds the header, and detail goes to the
 * WebPageViewModel. getItem creates that item on first use and then keeps returning the same
 * instance. On attach the item is added to the adapter, the adapter is notified and the empty view
 * is updated.
 */
package com.evbebex.guliguli.account.bind;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.base.WebPageViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.ViewModelHelper;

public class HeaderTitleList extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {


    private String title;
    private String detail;
    private WebPageViewModel item;

    public HeaderTitleList(String title, String detail){
        this.title = title;
        this.detail = detail;
    }

    /**
     * Creates the WebPageViewModel once from detail and keeps it in item, so later calls return
     * the same instance.
     */
    private WebPageViewModel getItem(){
        if (item == null) {
            item = new WebPageViewModel(detail);
        }
        return item;
    }

    private HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder().appendItemCenter(new HeaderItemViewModel()
                .text(title)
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

    @Override
    public void initHeader(ViewGroup headerContainer) {
        super.initHeader(headerContainer);
        ViewModelHelper.bind(headerContainer, createHeader());
    }

    @Override
    public void onViewAttached(View root) {
        // Turning off the swipe layout stops pull-to-refresh on a screen whose single item is
        // added directly, not loaded by paging.
        getSwipeRefreshLayout().setEnabled(false);

        getAdapter().add(getItem());
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }
}
