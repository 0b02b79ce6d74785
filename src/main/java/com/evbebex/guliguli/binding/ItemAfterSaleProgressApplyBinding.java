package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.aftersale.ProgressApplyViewModel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base of the "request submitted" entry of the after-sale timeline. mFlexboxLayout receives the
 * request images, statusIndicator is the timeline dot, and appliedContentContainer receives the
 * submitted request row; all three are filled by the view model.
 */
public abstract class ItemAfterSaleProgressApplyBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout mFlexboxLayout;
    @NonNull
    public final ImageView statusIndicator;
    @NonNull
    public final LinearLayout appliedContentContainer;

    @Bindable
    protected ProgressApplyViewModel mViewModel;

    protected ItemAfterSaleProgressApplyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout mFlexboxLayout
        , ImageView statusIndicator
        , LinearLayout appliedContentContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFlexboxLayout = mFlexboxLayout;
        this.statusIndicator = statusIndicator;
        this.appliedContentContainer = appliedContentContainer;
    }
}
