/*
 * Home-screen search bar. openSearch starts SearchActivity, and requireLoginForSign opens the sign
 * detail screen only through the user session's login check.
 */
package com.evbebex.guliguli.entry.search;

import android.app.Activity;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemBaseBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.SearchActivity;
import com.evbebex.guliguli.view.activity.SignDetailActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class HomeSearchViewModel extends BaseViewModel<ViewInterface<ItemBaseBinding>> {

    @Override
    public int getItemLayoutId() {
        return R.layout.include_home_search;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public void openSearch() {
        getContext().startActivity(SearchActivity.createIntent(getContext()));
    }

    /**
     * The view's context is cast to Activity, so this view must be hosted in an Activity.
     * openSignDetail is passed as the logged-in callback, with null as the last argument.
     */
    public void requireLoginForSign() {
        UserSession.getInstance().requireLogin(((Activity) getView().getContext()), this::openSignDetail, null);
    }

    private void openSignDetail() throws Exception {
        getContext().startActivity(SignDetailActivity.createIntent(getContext()));
    }
}
