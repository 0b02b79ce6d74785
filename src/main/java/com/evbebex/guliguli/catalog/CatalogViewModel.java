/*
 * Selectable catalog list entry that reports its name to a consumer when its layout is clicked and
 * shows selection on nameView. The click itself does not change selection; a caller applies it
 * through setSelected. Diffing uses the name string as both key and content.
 */
package com.evbebex.guliguli.catalog;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.CatalogBinding;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;

public class CatalogViewModel extends BaseViewModel<ViewInterface<CatalogBinding>> implements IDiffComparator {
    public ObservableBoolean selected = new ObservableBoolean(false);
    public String name;
    private Consumer<String> onSelected;

    public CatalogViewModel(Consumer<String> tap, String name, boolean selected) {
        this.onSelected = tap;

        this.selected.set(selected);
        this.name = name;
    }

    @Override
    public void onViewAttached(View itemView) {
        // Restores the stored selection onto the freshly bound view before wiring the click.
        getView().getBinding().nameView.setSelected(selected.get());
        getView().getBinding().itemLayout.setOnClickListener(this::onClick);
    }

    /**
     * Without a consumer the click is ignored; a consumer exception is printed and logged.
     */
    private void onClick(View view) {
        if (onSelected != null) {
            try {
                onSelected.accept(name);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
        // Needs an attached view, since it sets nameView directly.
        getView().getBinding().nameView.setSelected(selected);
    }

    @Override
    public Object getDiffCompareObject() {
        return getDiffKey();
    }

    public boolean isSameName(String otherName) {
        return Strings.isEquals(otherName, name);
    }

    @Override
    public boolean isDataEquals(Object diffObject) {
        // diffObject is the name string returned by getDiffCompareObject, and Strings.isEquals
        // compares it with this name.
        return isSameName((String) diffObject);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_catalog;
    }

    public String getDiffKey() {
        return name;
    }
}
