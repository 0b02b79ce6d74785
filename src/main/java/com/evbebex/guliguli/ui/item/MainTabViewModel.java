/*
 * Data holder for a main tab item: an icon drawable resource and a title, both set once in the
 * constructor and exposed as public fields, with an empty attach hook.
 */
package com.evbebex.guliguli.ui.item;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.MainTabItemBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class MainTabViewModel extends BaseViewModel<ViewInterface<MainTabItemBinding>> {
    /**
     * The annotation lets lint check that only drawable resource ids are assigned here.
     */
    @DrawableRes
    public int iconRes;
    public String title;

    public MainTabViewModel(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_main_tab;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
