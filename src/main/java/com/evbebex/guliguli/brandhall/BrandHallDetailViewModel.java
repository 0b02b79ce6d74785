/*
 * Hosts the brand hall detail screen. On attach it records the status bar height, creates the list
 * view model with the hall id and the shared title field, binds it into the recycler include,
 * starts a refresh, and then listens to scrolling. As the list scrolls, the header background and
 * the tvEmpty text fade from transparent to opaque over scrollThreshold pixels, and the status bar
 * switches between dark style and light style.
 */
package com.evbebex.guliguli.brandhall;

import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AbstractRecyclerBinding;

import io.android.library.ui.view.ActivityInterface;
import io.android.utils.util.AppBars;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

public class BrandHallDetailViewModel extends BaseViewModel<ActivityInterface<AbstractRecyclerBinding>> {

    public ObservableField<Integer> statusBarHeight = new ObservableField<>(0);

    public ObservableField<String> title = new ObservableField<>("");

    private int brandHallId;

    /**
     * The scroll distance in pixels over which the header goes from fully transparent to fully
     * opaque.
     */
    private int scrollThreshold = getDimensionPixelOffsets(R.dimen.dp_100);

    /**
     * A running sum of every vertical dy since the listener was added.
     */
    private int scrollOffset = 0;

    private BrandHallDetailListViewModel listViewModel;

    public BrandHallDetailViewModel(int brandHallId){
        this.brandHallId = brandHallId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_brand_hall_detail;
    }

    @Override
    public void onViewAttached(View view) {
        statusBarHeight.set(AppBars.getStatusBarHeight(getContext()));
        setupContent();
    }

    /**
     * Makes resetStatusBarStyle run once each time the offset passes the threshold. It is cleared
     * again when the offset comes back into the fade range.
     */
    private boolean scrolledPastThreshold = false;

    private void bindScrollListener(RecyclerView recyclerView) {
        if (!isAttach()) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // Reaching the bottom with any movement forces the opaque style. This also covers
                // lists too short for the offset to pass the threshold.
                if(!recyclerView.canScrollVertically(1)&&dy!=0){
                    resetStatusBarStyle();
                }else if (scrollOffset <= 0) {
                    AppBars.StatusBarDarkStyle(getView().getActivity());
                    getView().getBinding().frameLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    getView().getBinding().tvEmpty.setTextColor(Color.argb(0, 37, 37, 37));
                } else if (scrollOffset > 0 && scrollOffset <= scrollThreshold) {
                    scrolledPastThreshold = false;
                    // Example: with a threshold of 300 px and an offset of 150, the percentage is
                    // 0.5 and the alpha is 127.
                    float percentage = (float) (scrollOffset) / scrollThreshold;
                    int alpha = (int) (percentage * 255);
                    getView().getBinding().frameLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    getView().getBinding().tvEmpty.setTextColor(Color.argb(alpha, 37, 37, 37));
                } else {
                    if (scrolledPastThreshold) {
                        return;
                    }
                    scrolledPastThreshold = true;
                    resetStatusBarStyle();
                }
            }
        });
    }

    private void setupContent() {
        listViewModel = new BrandHallDetailListViewModel(brandHallId, title);
        ViewModelHelper.bind(getView().getBinding().recyclerInclude, this, listViewModel);
        // The listener is added after bind, because the recycler view is taken from the list view
        // model once it is bound.
        listViewModel.onRefresh();
        bindScrollListener(listViewModel.getRecyclerView());
    }

    private void resetStatusBarStyle() {
        AppBars.StatusBarLightStyle(getView().getActivity());
        getView().getBinding().frameLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        getView().getBinding().tvEmpty.setTextColor(Color.argb(255, 37, 37, 37));
    }

    public void closePage() {
        getView().getActivity().finish();
    }
}
