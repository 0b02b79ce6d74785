/*
 * Represents one brand-name prefix row that shows the prefix and its brand count, and opens the
 * brand list for that prefix's brands on click. The prefix and count fields are filled on attach,
 * not in the constructor, so they stay empty until the view attaches.
 */
package com.evbebex.guliguli.viewmodel.brandhall;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ActionItemBaseBinding;
import com.evbebex.guliguli.bean.brand.BrandHallPrefixEntity;
import com.evbebex.guliguli.view.activity.BrandHallListActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

import java.util.ArrayList;

public class BrandPrefixItemViewModel extends BaseViewModel<ViewInterface<ActionItemBaseBinding>> {
    public ObservableField<String> prefix = new ObservableField<>("");
    public ObservableField<String> count = new ObservableField<>("");
    private final String category;
    private final BrandHallPrefixEntity entity;

    public BrandPrefixItemViewModel(String category, BrandHallPrefixEntity prefix) {
        this.category = category;
        entity = prefix;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_page_brand_hall;
    }

    @Override
    public void onViewAttached(View view) {
        prefix.set(entity.prefix);
        count.set(String.valueOf(entity.count));
    }

    public void openList() {
        // The raw ArrayList cast requires datas to be an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        getContext().startActivity(BrandHallListActivity.newIntent(getContext(), category, (ArrayList) entity.datas));
    }
}
