/*
 * List item that shows a banner and, when present, a brand module in one layout, binding each
 * sub-model into its own included binding when the view attaches. For list diffing the item is its
 * own compare key, and two items hold equal data when their brand modules refer to the same topic.
 */
package com.evbebex.guliguli.ui.item;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BannerPageBinding;
import com.evbebex.guliguli.product.list.TopicModuleViewModel;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.common.BannerViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

public class BannerBrandViewModel extends BaseViewModel<ViewInterface<BannerPageBinding>> implements IDiffComparator {
    private BannerViewModel banner;
    private TopicModuleViewModel brand;

    public BannerBrandViewModel(BannerViewModel banner, TopicModuleViewModel brand) {
        this.banner = banner;
        this.brand = brand;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_banner_brand;
    }

    @Override
    public void onViewAttached(View view) {
        // A null banner leaves its included binding unbound. For the brand section, visibility is
        // set in both branches so that a view attached earlier with a brand does not keep that
        // section visible.
        if (banner != null)
            ViewModelHelper.bind(getView().getBinding().bannerBinding, this, banner);
        if (brand != null) {
            getView().getBinding().openTodayBinding.getRoot().setVisibility(View.VISIBLE);
            ViewModelHelper.bind(getView().getBinding().openTodayBinding, this, brand);
        } else
            getView().getBinding().openTodayBinding.getRoot().setVisibility(View.GONE);
    }

    public boolean isSameBrand(BannerBrandViewModel model) {
        // Precondition: both items hold a non-null brand, because neither this brand nor
        // model.brand is checked before it is used.
        return model.brand.isSameTopic(brand.getTopic());
    }

    @Override
    public boolean isDataEquals(Object obj) {
        return isSameBrand((BannerBrandViewModel) obj);
    }

    public BannerBrandViewModel asCompareKey() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return asCompareKey();
    }
}
