/*
 * Base for a screen binding that exposes a frame layout, an empty-state text and a nested
 * swipe-recycler binding, plus a bindable BrandHallDetailViewModel slot. Subclasses supply the
 * views and drive the updates.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evbebex.guliguli.brandhall.BrandHallDetailViewModel;

import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
	@NonNull
	public final IncludeHfSwipeRecyclerBinding recyclerInclude;
	@NonNull
	public final FrameLayout frameLayout;
	@NonNull
	public final TextView tvEmpty;
	@Bindable
	protected BrandHallDetailViewModel viewModel;

	protected AbstractRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameLayout,
			IncludeHfSwipeRecyclerBinding recyclerInclude, TextView tvEmpty) {
		super(bindingComponent, root, localFieldCount);
		this.frameLayout = frameLayout;
		this.recyclerInclude = recyclerInclude;
		// Marks the recycler binding as nested in this one, so it is rebound along with it.
		setContainedBinding(this.recyclerInclude);
		this.tvEmpty = tvEmpty;
	}
}
