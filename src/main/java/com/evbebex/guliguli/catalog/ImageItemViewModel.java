/*
 * Image row holding a fixed URL and laid out with item_imageview.
 */
package com.evbebex.guliguli.catalog;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ImageViewBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class ImageItemViewModel extends BaseViewModel<ViewInterface<ImageViewBinding>> {
    public final String url;

    public ImageItemViewModel(String url) {
        this.url = url;
    }

    @Override
    public void onViewAttached(View itemView) {
        // Registers the static onImageClick method as the image's click listener each time a view
        // is attached.
        getView().getBinding().imageView.setOnClickListener(ImageItemViewModel::onImageClick);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_imageview;
    }

    private static void onImageClick(View view) {
    }
}
