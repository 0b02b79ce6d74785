/*
 * Presents the home-page banner as one list item: the view model wraps a shared BannerViewModel,
 * binds it into the included banner layout once the item's view is attached, and exposes click
 * handlers that open the spike, spell and brand-hall screens or ask for a switch to the catalog
 * page. The diff methods use the item itself as its key.
 */
package com.evbebex.guliguli.product.list;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BannerIncludeBaseBinding;
import com.evbebex.guliguli.view.activity.BrandHallActivity;
import com.evbebex.guliguli.view.activity.SpellActivity;
import com.evbebex.guliguli.view.activity.SpikeActivity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.bus.RxBus;
import io.android.viewmodel.common.BannerViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

public class HomeBannerViewModel extends BaseViewModel<ViewInterface<BannerIncludeBaseBinding>>
        implements IDiffComparator {
    private BannerViewModel banner;

    public HomeBannerViewModel(BannerViewModel viewModel) {
        this.banner = viewModel;
    }

    @Override
    public void onViewAttached(View view) {
        // A null banner leaves the included banner layout unbound rather than failing on attach.
        if (banner != null) {
            ViewModelHelper.bind(getView().getBinding().bannerBinding, this, banner);
        }
    }

    public void openSpike() {
        getContext().startActivity(SpikeActivity.createIntent(getContext()));
    }

    /**
     * Returns true for any other banner, so the diff treats the data of two banner items as equal.
     */
    public boolean isSameBanner(HomeBannerViewModel another) {
        return true;
    }

    public void openSpell() {
        getContext().startActivity(SpellActivity.createIntent(getContext()));
    }

    public void openBrandHall() {
        getContext().startActivity(BrandHallActivity.newIntent(getContext()));
    }

    /**
     * Opens no screen; it posts a switch_page_catalog event on the default RxBus with switch_page,
     * for whichever subscriber listens to change pages.
     */
    public void openCatalogSwitch() {
        RxBus.getDefault().send("switch_page_catalog", "switch_page");
    }

    public HomeBannerViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameBanner((HomeBannerViewModel) o);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_home_banner;
    }

}
