/*
 * Runs the product detail screen: a ProductDetailPage recycler with an overlaid title bar that
 * changes as the list scrolls. The scroll offset is the distance the cached first list item has
 * moved above the top. Up to switchOffset, the bar background and title fade in by alpha; beyond
 * it, the light status bar and opaque white style are set once. At the top or with no header, the
 * bar is transparent with a dark status bar, and reaching the bottom forces the light style. The
 * page receives an action that drops the cached header so it is looked up again. Public actions
 * close the page or return to MainActivity.
 */
package com.evbebex.guliguli.product.viewmodel;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.HfSwipeRecyclerBinding;
import com.evbebex.guliguli.view.activity.MainActivity;

import io.android.library.ui.view.ActivityInterface;
import io.android.rx.bus.RxBus;
import io.android.utils.callback.common.Action0;
import io.android.utils.util.AppBars;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.Objects;

public class ProductDetailViewModel extends BaseViewModel<ActivityInterface<HfSwipeRecyclerBinding>> {

    private ProductDetailPage recyclerHelper;
    /**
     * Keeps a second scroll listener from being added when the view attaches again.
     */
    private boolean listenerAttached = false;
    private final int productId;
    private View headerView;
    /**
     * Stops the light style from being set again on every scroll event past switchOffset; it is
     * cleared whenever the offset falls back into the fade range.
     */
    private boolean statusBarLight = false;
    /**
     * Read when the object is built, so the threshold is fixed in pixels for this instance.
     */
    private int switchOffset = getDimensionPixelOffsets(R.dimen.dp_250);
    private int scrollOffset = 0;
    public int statusBarHeight;

    public ProductDetailViewModel(int productId) {
        this.productId = productId;
    }

    private void updateIcons(int scrollOffset) {
        if (scrollOffset > switchOffset) {
            getView().getBinding().firstImage.setImageResource(R.drawable.ic_back);
            getView().getBinding().secondImage.setImageResource(R.drawable.tab_shopping_cart_true);
        } else {
            getView().getBinding().firstImage.setImageResource(R.drawable.ic_back_grey);
            getView().getBinding().secondImage.setImageResource(R.drawable.ic_cart_grey);
        }
    }

    private void bindScrollListener() {
        if (!isAttach()) {
            return;
        }
        getRecyclerHelper().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //到底了
                if (!recyclerView.canScrollVertically(1) && dy != 0) {
                    setLightStatusBar();
                } else if (getHeaderView() == null) {
                    setDarkStatusBar();
                    return;
                } else {
                    // The header's top goes negative as it scrolls up, so its absolute value is
                    // the scrolled distance.
                    scrollOffset = Math.abs(getHeaderView().getTop());
                    updateIcons(scrollOffset);
                    if (scrollOffset <= 0) {
                        setDarkStatusBar();
                    } else if (scrollOffset > 0 && scrollOffset <= switchOffset) {
                        statusBarLight = false;
                        // The ratio is computed as a float before scaling to 0..255. For example,
                        // switchOffset 500 and offset 250 give 127.5, which is cast to alpha 127
                        // for both the background and the title.
                        float percent = (float) scrollOffset / switchOffset * 255;
                        getView().getBinding().container.setBackgroundColor(Color.argb((int) percent, 255, 255, 255));
                        getView().getBinding().titleText.setTextColor(Color.argb((int) percent, 37, 37, 37));
                    } else if (scrollOffset > switchOffset) {
                        // Already light, so the style calls are skipped.
                        if (statusBarLight) return;
                        statusBarLight = true;
                        setLightStatusBar();
                    }
                }
            }
        });
    }

    private void setLightStatusBar() {
        AppBars.StatusBarLightStyle(getView().getActivity());
        getView().getBinding().container.setBackgroundColor(getColors(R.color.white));
        getView().getBinding().titleText.setTextColor(getColors(R.color.color_252525));
    }

    private void setDarkStatusBar() {
        AppBars.StatusBarDarkStyle(getView().getActivity());
        getView().getBinding().container.setBackgroundColor(getColors(R.color.transparent));
        getView().getBinding().titleText.setTextColor(getColors(R.color.transparent));
    }

    private View getHeaderView() {
        // The header is captured only while position 0 is the first visible item, so child 0 is
        // the header. The cast needs a LinearLayoutManager, and requireNonNull throws if none is
        // set.
        if (headerView == null
                && ((LinearLayoutManager) Objects.requireNonNull(getRecyclerHelper().getRecyclerView().getLayoutManager()))
                .findFirstVisibleItemPosition() == 0) {
            headerView = getRecyclerHelper().getRecyclerView().getLayoutManager().getChildAt(0);
        }
        return headerView;
    }

    private Action0 createHeaderResetAction() {
        // Given to ProductDetailPage so that it can clear the cached header and force a fresh
        // lookup.
        return ProductDetailViewModel.this::resetHeaderView;
    }

    private void resetHeaderView() {
        headerView = null;
    }

    public ProductDetailPage getRecyclerHelper() {
        if (recyclerHelper == null) {
            // setStatusLayout reads the view binding, so the first call needs an attached view.
            recyclerHelper = new ProductDetailPage(productId, createHeaderResetAction());
            recyclerHelper.setStatusLayout(getView().getBinding().statusLayout);
        }
        return recyclerHelper;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void onViewAttached(View view) {
        statusBarHeight = AppBars.getStatusBarHeight(getContext());
        ViewModelHelper.bind(getView().getBinding().includeRecycler, this, getRecyclerHelper());
        if (!listenerAttached) {
            bindScrollListener();
            listenerAttached = true;
        }
    }

    public void closePage() {
        getView().getActivity().finish();
    }

    public void switchToCartPage() {
        // Sends "switch_page_cart" under the "switch_page" tag before bringing MainActivity
        // forward.
        RxBus.getDefault().send("switch_page_cart", "switch_page");
        openMainActivity();
    }

    public void openMainActivity() {
        Intent mIntent = new Intent(getContext(), MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused, and the
        // activities above it are finished instead of a new instance being created.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getView().getActivity().startActivity(mIntent);
        getView().getActivity().finish();
    }
}
