/*
 * Supplies the include_common_loading layout for a loading spinner. It holds no state and does
 * nothing in its attach callback, so what shows comes from that layout alone.
 */
package io.android.viewmodel.common;

import android.view.View;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeCommonLoadingBinding;
import io.android.vmodel.BaseViewModel;

/**
 * A loading spinner.
 */
public class CommonLoadingVModel extends BaseViewModel<ViewInterface<IncludeCommonLoadingBinding>> {

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_loading;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
