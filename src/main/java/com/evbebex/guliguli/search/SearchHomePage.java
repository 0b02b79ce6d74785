/*
 * Shows the search landing screen: a header holding the search input, and a list holding a
 * divider, the search history and, once the server returns them, a block of hot-word tags. The
 * input and history view models are created lazily and reused. Submitting in the input saves the
 * word into the history view model. Tapping a history word records it in the global history and
 * runs the input's search. Tapping a hot tag searches directly without recording it.
 */
package com.evbebex.guliguli.search;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.helper.SearchHistory;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.search.edit.SearchEditSubmitViewModel;
import com.evbebex.guliguli.search.edit.SearchHistoryViewModel;
import com.evbebex.guliguli.search.edit.SearchTagViewModel;
import com.evbebex.guliguli.viewmodel.base.LazyHFRecyclerViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;

import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.utils.util.Screens;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public class SearchHomePage extends LazyHFRecyclerViewModel {

    private SearchHistoryViewModel historyModel;
    private SearchEditSubmitViewModel hotWordsModel;

    /**
     * The fullScreen argument is ignored; true is always passed to the base class.
     */
    public SearchHomePage(boolean fullScreen) {
        super(true);

    }

    private SearchHistoryViewModel getHistoryViewModel() {
        if (historyModel == null) {
            // The history view model's callback saves the word to the global history and then
            // searches with it.
            historyModel = new SearchHistoryViewModel(w -> saveAndSearch(w));
        }
        return historyModel;
    }

    public SearchEditSubmitViewModel getHotWordsViewModel() {
        if (hotWordsModel == null) {
            // The input's callback stores the submitted word in the history view model.
            hotWordsModel = new SearchEditSubmitViewModel(w -> onHistoryWordClicked(w));
        }
        return hotWordsModel;
    }

    private BaseViewModel createDividerViewModel() {
        return new DividerViewModel()
                .setLeftPadding(Screens.getScreenWidth(getContext()))
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_1))
                .setBackgroundColor(R.color.color_f2f2f2);
    }

    @Override
    public void loadData() {
        setEnableHeaderElevation(false);
        // Starts the input view model by hand, with no view, so it is set up before the list is
        // filled.
        getHotWordsViewModel().onViewAttached(null);
        getAdapter().add(createDividerViewModel());
        getAdapter().add(getHistoryViewModel());
        // The static rows are shown right away; hot words arrive later and are appended.
        getAdapter().notifyDataSetChanged();
        toggleEmptyView();
        observeHotWords();
    }

    @SuppressLint("CheckResult")
    private void observeHotWords() {
        // Empty lists are filtered out, so no hot block is added when the server returns none.
        // Errors are only printed.
        CommonApi.getInstance()
                .getHotSearch2()
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(this::onHotWordsLoaded)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void onHotWordsLoaded(List words) throws Exception {
        getAdapter().add(createHotWordsViewModel(words));
        // Notifies only the last position, where the block was just added; each emission adds
        // another block.
        getAdapter().notifyItemInserted(getAdapter().size() - 1);
    }

    private SearchTagViewModel createHotWordsViewModel(List<String> words) {
        return new SearchTagViewModel(getStrings(R.string.str_search_hot), words, w -> onWordSelected(w));
    }

    private void onWordSelected(String keyword) throws Exception {
        getHotWordsViewModel().onSearch(keyword);
    }

    /**
     * Left empty, so attaching does no setup; all list setup happens in loadData.
     */
    @Override
    public void onViewAttached(View v) {

    }

    private void onHistoryWordClicked(String keyword) throws Exception {
        getHistoryViewModel().saveKeyword(keyword);
    }

    private void saveAndSearch(String keyword) throws Exception {
        // Records the word in the global history before running the search.
        SearchHistory.getInstance().addSearch(keyword);
        getHotWordsViewModel().onSearch(keyword);
    }

    @Override
    public void initHeader(ViewGroup parent) {
        super.initHeader(parent);
        // Binds the input view model into the header parent.
        ViewModelHelper.bind(parent, this, getHotWordsViewModel());
    }
}
