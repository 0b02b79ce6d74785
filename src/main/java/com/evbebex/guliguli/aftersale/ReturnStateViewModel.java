/*
 * Carries a title, a subtitle and a size for one return status row. The layout reads these
 * directly, so attaching does nothing extra.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableField;
import android.support.annotation.Dimension;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ReturnStateBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

/**
 * Description：退换货状态
 */
public class ReturnStateViewModel extends BaseViewModel<ViewInterface<ReturnStateBinding>> {
    public ObservableField<String> title = new ObservableField<>(); //标题
    public ObservableField<String> subtitle = new ObservableField<>(); //小标题
    /**
     * Marked as a dimension; the WRAP_CONTENT default is always replaced by the constructor
     * argument.
     */
    @Dimension
    public int size = ViewGroup.LayoutParams.WRAP_CONTENT; //小容器大小

    public ReturnStateViewModel(int size) {
        this.size = size;
    }

    /**
     * Both setters return this so a row can be built in one chained expression.
     */
    public ReturnStateViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public ReturnStateViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_return_state;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
