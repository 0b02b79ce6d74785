/*
 * Shows search results for one string passed under the "data" extra; createIntent writes that
 * extra and createViewModel reads it into a SearchResultPage.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.search.SearchResultPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class SearchResultActivity extends BaseActivity {
    @Override
    public BaseViewModel createViewModel() {
        // A launch without the extra hands null to SearchResultPage.
        return new SearchResultPage(getIntent().getStringExtra("data"));
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {

    }

    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

}
