/*
 * Base for a list-item binding that holds typed references to the item's views, among them a
 * nested count-down binding, plus a bindable SpikeItemViewModel slot. Subclasses find the views in
 * the inflated layout, pass them in through the constructor, and write their contents when the
 * view model changes.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel2.SpikeItemViewModel;

public abstract class AbstractItemBinding extends ViewDataBinding {
	@NonNull
	public final TextView tvTitle;
	@NonNull
	public final CountDownBinding includeCountDown;
	@NonNull
	public final ImageView ivCover;
	@NonNull
	public final ImageView ivCountry;
	@NonNull
	public final TextView tvPrice;
	@NonNull
	public final TextView tvStock;
	@NonNull
	public final View viewDivider;
	@NonNull
	public final TextView tvSubtitle;
	@NonNull
	public final TextView tvTag;
	@NonNull
	public final TextView tvBadge;
	@Bindable
	protected SpikeItemViewModel viewModel;

	protected AbstractItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
			TextView tvTitle, CountDownBinding includeCountDown, ImageView ivCover, ImageView ivCountry,
			TextView tvPrice, TextView tvStock, View viewDivider, TextView tvSubtitle, TextView tvTag, TextView tvBadge) {
		super(bindingComponent, root, localFieldCount);
		this.tvTitle = tvTitle;
		this.includeCountDown = includeCountDown;
		// Registers the count-down binding as nested inside this one, so its work is driven by
		// this binding's rebinds. The field has to be assigned before this call, because the call
		// reads it.
		setContainedBinding(this.includeCountDown);
		this.ivCover = ivCover;
		this.ivCountry = ivCountry;
		this.tvPrice = tvPrice;
		this.tvStock = tvStock;
		this.viewDivider = viewDivider;
		this.tvSubtitle = tvSubtitle;
		this.tvTag = tvTag;
		this.tvBadge = tvBadge;
	}
}
