/*
 * Supplies the coordinator app bar layout plus three observable switches, all starting true, for
 * whether the header, footer and app bar show elevation. The getters return the same
 * ObservableBoolean instances each time, so calling set on one changes the value seen by a view
 * bound to it without rebinding.
 */
package io.android.viewmodel.common;

import android.databinding.ObservableBoolean;
import android.view.View;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeCoordinatorLayoutAppBarBinding;
import io.android.vmodel.BaseViewModel;

/**
 * A page with an app bar over scrolling content, a header and a footer; each part may cast a
 * shadow.
 */
public class CoordinatorAppBarVModel extends BaseViewModel<ViewInterface<IncludeCoordinatorLayoutAppBarBinding>> {

    /**
     * Final fields keep the bound instances stable; state changes go through set on these objects.
     */
    private final ObservableBoolean isEnableHeaderElevation = new ObservableBoolean(true);
    private final ObservableBoolean isEnableFooterElevation = new ObservableBoolean(true);
    private final ObservableBoolean isEnableAppBarElevation = new ObservableBoolean(true);

    @Override
    public int getItemLayoutId() {
        return R.layout.include_coordinator_layout_app_bar;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public ObservableBoolean getIsEnableHeaderElevation() {
        return isEnableHeaderElevation;
    }

    public ObservableBoolean getIsEnableFooterElevation() {
        return isEnableFooterElevation;
    }

    public ObservableBoolean getIsEnableAppBarElevation() {
        return isEnableAppBarElevation;
    }
}
