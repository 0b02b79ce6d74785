/*
 * Hosts a CollectListPage that needs no input, so newIntent adds no extras. onViewAttached casts
 * the attached view model to CollectListPage, which throws if it is any other type, and passes it
 * to an empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evbebex.guliguli.account.bind.CollectListPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class MineCollectActivity extends BaseActivity {

    public static Intent newIntent(Context ctx) {
        Intent intent = new Intent(ctx, MineCollectActivity.class);
        return intent;
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((CollectListPage) viewModel);
    }

    public void bindViewModel(CollectListPage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public CollectListPage buildViewModel() {
        return new CollectListPage();
    }
}
