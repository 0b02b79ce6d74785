/*
 * Holds the title and subtitle of a home section header, and the list diff compares header items
 * by title text alone.
 */
package com.evbebex.guliguli.product.list;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.HomeTitleBinding;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

public class HomeTitleViewModel extends BaseViewModel<ViewInterface<HomeTitleBinding>>
        implements IDiffComparator {

    public String title;
    public String subtitle;

    public HomeTitleViewModel(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public String getTitle() {
        return title;
    }

    public boolean isSameTitle(String another) {
        return Strings.isEquals(another, title);
    }

    @Override
    public Object getDiffCompareObject() {
        return getTitle();
    }

    /**
     * The cast requires the argument to be a String, the same type getDiffCompareObject returns,
     * so two headers count as equal when their titles match even if their subtitles differ.
     */
    @Override
    public boolean isDataEquals(Object o) {
        return isSameTitle((String) o);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_title;
    }
}
