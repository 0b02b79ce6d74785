/*
 * Holds the title of a home page item and animates the item's label larger or back to normal size
 * when the item is highlighted.
 */
package com.evbebex.guliguli.ui.item;

import android.databinding.ObservableField;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.HomePageItemBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class HomePageViewModel extends BaseViewModel<ViewInterface<HomePageItemBinding>> {
    public ObservableField<String> title = new ObservableField<>("");

    public HomePageViewModel(String title) {
        this.title.set(title);
    }

    /**
     * Highlighted scales the label to 115% on both axes, and un-highlighted returns it to 100%,
     * each over 300 ms. An attached view is required, because the label is read from the current
     * binding.
     */
    public void setHighlighted(boolean highlighted) {
        scaleTo(highlighted ? 1.15f : 1.0f);
    }

    private void scaleTo(float scale) {
        getLabel().animate().scaleX(scale).scaleY(scale).setDuration(300).start();
    }

    private TextView getLabel() {
        return getView().getBinding().label;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_page;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
