/*
 * Empty-state item that shows a text and an icon through observable fields set in the constructor.
 * On attach it applies layoutParams to the root view when they are set.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemCoverBaseBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class EmptyViewModel extends BaseViewModel<ViewInterface<ItemCoverBaseBinding>> {

    public ObservableField<String> text = new ObservableField<>("");

    public ObservableField<Drawable> icon = new ObservableField<>();

    private LinearLayout.LayoutParams layoutParams;

    public EmptyViewModel(String text, Drawable icon) {
        this.text.set(text);
        this.icon.set(icon);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_empty_layout;
    }

    @Override
    public void onViewAttached(View view) {
        // With null layoutParams the root keeps the params it was inflated with.
        if (layoutParams != null) {
            getRootView().setLayoutParams(layoutParams);
        }
    }
}
