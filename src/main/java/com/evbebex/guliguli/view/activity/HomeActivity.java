/*
 * Hosts a HomeFragment created with no arguments and used as this screen's view model. No extras
 * are read, and onViewAttached casts the model for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.ui.HomeFragment;

import io.android.vmodel.BaseViewModel;

public class HomeActivity extends BaseActivity {

    public HomeFragment buildViewModel() {
        return new HomeFragment(
        );
    }

    public void bindViewModel(HomeFragment model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((HomeFragment) viewModel);
    }
}
