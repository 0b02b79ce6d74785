/*
 * Shows web content under a header title. newIntent stores the title under "title" and the URL
 * under "data", and buildViewModel reads both into a HeaderTitleList model, which createViewModel
 * returns. onViewAttached casts it back for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.HeaderTitleList;

import io.android.vmodel.BaseViewModel;

public class CommonWebViewActivity extends BaseActivity {

    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", url);
        return intent;
    }

    public HeaderTitleList buildViewModel() {
        String title = getIntent().getStringExtra("title");
        // The URL is read from the "data" key, the same key newIntent writes it to.
        String url = getIntent().getStringExtra("data");
        return new HeaderTitleList(
                title,
                url
        );
    }

    public void bindViewModel(HeaderTitleList model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((HeaderTitleList) viewModel);
    }
}
