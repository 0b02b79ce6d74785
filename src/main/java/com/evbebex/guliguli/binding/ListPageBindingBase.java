/*
 * Abstract base for a list page binding. It holds a header include, a recycler include, a SideBar
 * and a title TextView, and keeps a BrandHallListViewModel in a bindable field for subclasses to
 * set and read.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.view.widget.SideBar;
import com.evbebex.guliguli.brandhall.BrandHallListViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeRecyclerBinding;

public abstract class ListPageBindingBase extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding headerBinding;
    @NonNull
    public final IncludeRecyclerBinding recyclerBinding;
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected BrandHallListViewModel viewModel;

    protected ListPageBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , IncludeHeaderBinding headerBinding
            , IncludeRecyclerBinding recyclerBinding
            , SideBar sideBar
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        // Registers each nested binding as contained in this one; the SideBar and title are plain
        // views and get no such call.
        setContainedBinding(this.headerBinding);
        this.recyclerBinding = recyclerBinding;
        setContainedBinding(this.recyclerBinding);
        this.sideBar = sideBar;
        this.titleView = titleView;
    }
}
