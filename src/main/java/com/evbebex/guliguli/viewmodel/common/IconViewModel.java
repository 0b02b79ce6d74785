/*
 * Icon item that shows a drawable resource in avatarImage and, when a listener has been set,
 * attaches it to the container.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ProfileHeaderBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class IconViewModel extends BaseViewModel<ViewInterface<ProfileHeaderBinding>> {

    public
    @DrawableRes
    int iconRes;

    private View.OnClickListener clickListener;


    public IconViewModel(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_icon;
    }

    @Override
    public void onViewAttached(View view) {
        getView().getBinding().avatarImage.setImageResource(iconRes);
        // Applied only at attach, so setClickListener after attach takes effect at the next
        // attach; a null listener leaves whatever the container already had.
        if (clickListener != null) {
            getView().getBinding().container.setOnClickListener(clickListener);
        }
    }

    public IconViewModel setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

}
