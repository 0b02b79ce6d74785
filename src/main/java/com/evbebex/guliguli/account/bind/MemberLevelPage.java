/*
 * Shows a static member-level screen: a back-and-title header, then a list holding a level header
 * item followed by a web page item. Nothing is fetched here, and pull-to-refresh is turned off.
 */
package com.evbebex.guliguli.account.bind;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.viewmodel.base.HFSRecyclerPageViewModel;
import com.evbebex.guliguli.viewmodel.base.WebPageViewModel;
import com.evbebex.guliguli.ui.item.gift.MemberLevelHeaderViewModel;

import io.android.library.ui.view.ActivityInterface;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;
import io.android.vmodel.ViewModelHelper;

public class MemberLevelPage extends HFSRecyclerPageViewModel<ActivityInterface<IncludeHfSwipeRecyclerBinding>> {

    /**
     * Page loaded by the web item that is appended after the level header.
     */
    private String url = "https://www.baidu.com/";
    private void addWebPage() {
        WebPageViewModel pageViewModel = new WebPageViewModel(url);
        getAdapter().add(pageViewModel);
    }

    private HeaderViewModel createHeader() {
        return new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel().text(getStrings(R.string.str_member_level)).textColorRes(R.color.color_252525).fontRes(R.dimen.dp_16).textStyle(Typeface.BOLD))
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity()).drawableRes(R.drawable.ic_back).padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white).setEnableHeaderElevation(false).setBottomLineVisible(true).build();
    }



    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        // Binds the header into the container prepared by the base class.
        ViewModelHelper.bind(container, createHeader());
    }

    @Override
    public void onViewAttached(View view) {
        // The content is built once here, so refresh is switched off.
        getSwipeRefreshLayout().setEnabled(false);
        // Insertion order sets the display order: the level header first, then the web page. One
        // notify and one empty-view toggle follow once both items are in.
        getAdapter().add(new MemberLevelHeaderViewModel());
        addWebPage();
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
    }

}
