/*
 * Home screen view model that inflates the home layout and, once its view is attached, binds a
 * header with a single centered title.
 */
package com.evbebex.guliguli.ui;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IncludeHeaderContainerBinding;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;

import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.ViewModelHelper;

/**
 * @描述: 首页
 */
public class HomeFragment extends ActivityViewModel<IncludeHeaderContainerBinding> {

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onViewAttached(View view) {
        // The title is the runtime class name, so this screen shows HomeFragment and a subclass
        // would show its own name.
        ViewModelHelper.bind(getView().getBinding().headerBinding, new HeaderViewModel.Builder()
                .appendItemCenter(new HeaderItemViewModel.TitleItemViewModel(getClass().getSimpleName()))
                .build());
    }
}
