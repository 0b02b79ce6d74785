package io.android.viewmodel.common;

import android.view.View;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeCoordinatorCollapsingToolbarBinding;
import io.android.vmodel.BaseViewModel;

/**
 * A page whose app bar collapses into a toolbar as the content scrolls.
 */
public class CollapsingToolbarViewModel extends BaseViewModel<ViewInterface<IncludeCoordinatorCollapsingToolbarBinding>> {

    @Override
    public int getItemLayoutId() {
        return R.layout.include_coordinator_collapsing_toolbar;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
