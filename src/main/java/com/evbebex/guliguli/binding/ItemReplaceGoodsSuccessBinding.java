/*
 * Abstract data binding base that holds one ImageView, thumbnail, and a bindable
 * ReplaceGoodsSuccessViewModel; a subclass passes the view in through the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel;

public abstract class ItemReplaceGoodsSuccessBinding extends ViewDataBinding {
    @Bindable
    protected ReplaceGoodsSuccessViewModel viewModel;

    @NonNull
    public final ImageView thumbnail;

    /**
     * The subclass supplies thumbnail already found in its layout, and it stays final so code can
     * reach it directly.
     */
    protected ItemReplaceGoodsSuccessBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }
}
