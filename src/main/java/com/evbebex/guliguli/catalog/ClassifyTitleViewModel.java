/*
 * Section title row for the catalog list, identified for diffing by its title string.
 */
package com.evbebex.guliguli.catalog;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ClassifyTitleBinding;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

public class ClassifyTitleViewModel extends BaseViewModel<ViewInterface<ClassifyTitleBinding>> implements IDiffComparator {
    public String title;

    /**
     * title is public and not final, so it can change after construction and alter later diff
     * results.
     */
    public ClassifyTitleViewModel(String title) {
        this.title = title;
    }

    @Override
    public void onViewAttached(View itemView) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_classify_title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSameTitle(String otherTitle) {
        return Strings.isEquals(otherTitle, title);
    }

    /**
     * The title string is the diff object, so isDataEquals receives a String and compares it to
     * this title with Strings.isEquals.
     */
    @Override
    public Object getDiffCompareObject() {
        return getTitle();
    }

    @Override
    public boolean isDataEquals(Object diffObject) {
        return isSameTitle((String) diffObject);
    }
}
