/*
 * Hosts the search home page; its view model is built with a fixed true flag, reads no intent
 * extras, and onViewAttached does nothing with it.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.search.SearchHomePage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class SearchActivity extends BaseActivity {
    @Override
    public BaseViewModel createViewModel() {
        return new SearchHomePage(true);
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

}
