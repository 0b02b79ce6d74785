/*
 * Hosts the FeedbackPage model, built with no arguments, so newIntent adds no extras.
 * createViewModel returns the new page, and onViewAttached casts it back for bindViewModel, which
 * is empty.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.FeedbackPage;

import io.android.vmodel.BaseViewModel;

public class FeedbackActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        return intent;
    }

    public FeedbackPage buildViewModel() {
        return new FeedbackPage(
        );
    }

    public void bindViewModel(FeedbackPage model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((FeedbackPage) viewModel);
    }
}
