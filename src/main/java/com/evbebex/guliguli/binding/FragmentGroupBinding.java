/*
 * Stores the join-group layout's views and its three included bindings as final fields, plus a
 * bindable JoinGroupViewModel slot for a subclass to fill and bind. The constructor does no
 * binding work of its own: it hands the component, root and listener count to ViewDataBinding and
 * then assigns each field.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel.JoinGroupViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Base for the join-group screen: the header, photo and count-down includes, the texts and rows
 * JoinGroupViewModel and its binding use, with a JoinGroupViewModel.
 */
public abstract class FragmentGroupBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout flyHeader;
    @NonNull
    public final ChoosePhotoBinding chooseBinding;
    @NonNull
    public final CountDownBinding countDownBinding;
    @NonNull
    public final IncludeHeaderBinding headerBinding;
    @NonNull
    public final LinearLayout llySpellNumber;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTimeTip;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final ImageTextView itvContent;
    /**
     * Protected and bindable, so the subclass that implements the bindings sets it and reports its
     * changes.
     */
    @Bindable
    protected JoinGroupViewModel viewModel;

    protected FragmentGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View divider
            , FrameLayout flyHeader
            , ChoosePhotoBinding chooseBinding
            , CountDownBinding countDownBinding
            , IncludeHeaderBinding headerBinding
            , LinearLayout llySpellNumber
            , LinearLayout layoutSecond
            , TextView tvName
            , TextView tvPrice
            , TextView tvTimeTip
            , TextView tvTip
            , ImageTextView itvContent) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register through updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.flyHeader = flyHeader;
        // Each included binding is passed to setContainedBinding right after it is stored, so
        // rebind requests from the photo, count-down and header includes go through this binding;
        // the plain views need no such step.
        this.chooseBinding = chooseBinding;
        setContainedBinding(this.chooseBinding);
        this.countDownBinding = countDownBinding;
        setContainedBinding(this.countDownBinding);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
        this.llySpellNumber = llySpellNumber;
        this.layoutSecond = layoutSecond;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvTimeTip = tvTimeTip;
        this.tvTip = tvTip;
        this.itvContent = itvContent;
    }
}
