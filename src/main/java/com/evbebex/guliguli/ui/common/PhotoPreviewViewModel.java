/*
 * Shows a list of image URLs as swipeable full-screen pages and keeps a one-based page counter for
 * display. The constructor sets the counter to startIndex + 1 out of urls.size(). On attach, a
 * lazily created pager view model is bound and moved to startIndex. Its page-change listener keeps
 * currentPage in step as the user swipes.
 */
package com.evbebex.guliguli.ui.common;

import android.databinding.ObservableInt;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ViewPagerIncludeBaseBinding;
import com.evbebex.guliguli.viewmodel.common.FullScreenPhotoViewModel;

import io.android.library.core.event.extend.OnPageChangeAdapter;
import io.android.library.ui.view.ActivityInterface;
import io.android.viewmodel.common.CommonViewPagerVModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewViewModel extends BaseViewModel<ActivityInterface<ViewPagerIncludeBaseBinding>> {

    /**
     * Zero-based index of the first page shown, whereas currentPage is one-based.
     */
    private int startIndex;
    private CommonViewPagerVModel pagerViewModel;

    /**
     * Set once from urls.size() and not changed afterwards.
     */
    public ObservableInt pageCount = new ObservableInt(0);
    public ObservableInt currentPage = new ObservableInt(0);

    private List<String> urls;

    /**
     * urls must not be null. With startIndex 2 and five URLs, the counter reads 3 of 5.
     */
    public PhotoPreviewViewModel(int startIndex, List<String> urls) {
        this.urls = urls;
        this.startIndex = startIndex;
        currentPage.set(startIndex + 1);
        pageCount.set(urls.size());
    }


    private CommonViewPagerVModel createPagerViewModel() {
        // Caches the pager, so the second call in onViewAttached returns the same instance that
        // was just bound instead of a new, unbound pager.
        if (pagerViewModel == null) {
            pagerViewModel = new CommonViewPagerVModel(createPhotoItems())
                    .setPageChangeListener(new OnPageChangeAdapter() {

                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // The pager position is zero-based, so position 0 displays as page 1.
                            currentPage.set(position + 1);
                        }
                    });
        }

        return pagerViewModel;
    }


    private List<BaseViewModel> createPhotoItems() {
        List<BaseViewModel> items = new ArrayList<>();

        // Builds one FullScreenPhotoViewModel per URL, in list order, so page index matches URL
        // index.
        for (int i = 0; i < urls.size(); i++) {
            items.add(new FullScreenPhotoViewModel(urls.get(i)));
        }


        return items;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_photo_preview;
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().viewPagerInclude, createPagerViewModel());

        // Runs after the bind, so the start page is selected on the pager that is already
        // attached.
        createPagerViewModel().setCurrentItem(this.startIndex);
    }


    public void close() {
        getView().getActivity().finish();
    }

}
