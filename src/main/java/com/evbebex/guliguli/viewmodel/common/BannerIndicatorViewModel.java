/*
 * Draws one dot view per item of a banner builder in a linear container and marks the first dot
 * selected. Each attach empties the container first, so the dot count matches
 * builder.itemVModels.size() at that moment; with a null builder no dots are added. Dot size,
 * spacing and margins come from dimension resource ids that are read when each dot is built.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IndicatorBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.common.BannerViewModel;
import io.android.vmodel.BaseViewModel;

/**
 * banner指示器
 */
public class BannerIndicatorViewModel extends BaseViewModel<ViewInterface<IndicatorBinding>> {


    /**
     * Source of the dot count; when null, onViewAttached adds no dots.
     */
    private BannerViewModel.Builder builder;

    private @DimenRes int indicatorWidthRes;

    private @DimenRes int indicatorHeightRes;

    private @DimenRes int spacingRes;

    private @DrawableRes
    int indicatorDrawableRes = R.drawable.selector_banner_indicator;

    public @DimenRes
    int topMarginRes = R.dimen.dp_4;

    public @DimenRes int bottomMarginRes = R.dimen.dp_4;

    @Override
    public int getItemLayoutId() {
        return R.layout.include_indicator;
    }

    @Override
    public void onViewAttached(View view) {
        if (getView().getBinding().indicatorContainer.getChildCount() > 0) {
            getView().getBinding().indicatorContainer.removeAllViews();
        }
        if (builder != null)
            for (int i = 0; i < builder.itemVModels.size(); i++) {
                getView().getBinding().indicatorContainer.addView(createIndicatorView());
            }
        if (getView().getBinding().indicatorContainer.getChildCount() > 0) {
            // Only the first dot starts selected; the selector drawable decides how that state
            // looks.
            getView().getBinding().indicatorContainer.getChildAt(0).setSelected(true);
        }
    }

    private View createIndicatorView() {
        View view = new View(getContext());
        view.setBackgroundResource(indicatorDrawableRes);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getDimensionPixelOffsets(indicatorWidthRes),
                getDimensionPixelOffsets(indicatorHeightRes));
        // Half the spacing goes on each side, so neighbours end up one full spacing apart: an 8px
        // spacing puts 4px left and 4px right, giving 8px between two dots.
        layoutParams.setMargins(getDimensionPixelOffsets(spacingRes) / 2, getDimensionPixelOffsets(topMarginRes), getDimensionPixelOffsets(spacingRes) / 2,
                getDimensionPixelOffsets(bottomMarginRes));
        view.setLayoutParams(layoutParams);
        return view;
    }
}
