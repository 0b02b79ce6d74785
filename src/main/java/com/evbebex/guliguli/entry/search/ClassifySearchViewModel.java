/*
 * Search entry bar for the category screen: it shows include_classify_search and starts
 * SearchActivity when openSearch is called.
 */
package com.evbebex.guliguli.entry.search;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IncludeClassifySearchBinding;
import com.evbebex.guliguli.view.activity.SearchActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class ClassifySearchViewModel extends BaseViewModel<ViewInterface<IncludeClassifySearchBinding>> {
    @Override
    public int getItemLayoutId() {
        return R.layout.include_classify_search;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * The search screen is started from this view model's context, and no query is passed.
     */
    public void openSearch(){
        getContext().startActivity(SearchActivity.createIntent(getContext()));
    }
}
