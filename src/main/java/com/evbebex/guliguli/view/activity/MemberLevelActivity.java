/*
 * Hosts a MemberLevelPage that takes no launch arguments. onViewAttached casts the attached view
 * model to that type and passes it to an empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.account.bind.MemberLevelPage;
import com.evbebex.guliguli.view.base.BaseActivity;

import io.android.vmodel.BaseViewModel;

public class MemberLevelActivity extends BaseActivity {

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        this.bindViewModel((MemberLevelPage) viewModel);
    }

    public void bindViewModel(MemberLevelPage viewModel) {
    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    public MemberLevelPage buildViewModel() {
        return new MemberLevelPage();
    }
}
