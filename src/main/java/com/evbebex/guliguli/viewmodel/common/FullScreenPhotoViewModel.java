/*
 * Full-screen photo item holding a url; tapping the photo view triggers the Activity's back
 * handling, as a back press would.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.app.Activity;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.PhotoViewBaseBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class FullScreenPhotoViewModel extends BaseViewModel<ViewInterface<PhotoViewBaseBinding>> {

    public String url;

    public FullScreenPhotoViewModel(String path) {
        this.url = path;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_photo_view;
    }

    @Override
    public void onViewAttached(View view) {
        // The cast needs the view's context to be an Activity; any other context type throws
        // ClassCastException on click.
        getView().getBinding().photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getView().getContext()).onBackPressed();
            }
        });
    }
}
