/*
 * Holds ten view references and one bindable view model slot for a concrete subclass to fill; the
 * class itself neither looks up views nor binds any value. A subclass finds the views in its
 * layout and passes them to the protected constructor together with its count of observed fields.
 * It then reads viewModel in its own binding pass.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.product.viewmodel2.SpellDetailTitleViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

/**
 * Base of the title block of a group-buy product page. nationText shows the nation icon and name,
 * and tvBuyAlone is the single-buy price that the view model strikes through.
 */
public abstract class AbstractGroupBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextView nationText;
    @NonNull
    public final RelativeLayout llySpell;
    @NonNull
    public final TextView tvBuyAlone;
    @NonNull
    public final TextView tvPostage;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSpell;
    @NonNull
    public final TextView tvSpellTip;
    @NonNull
    public final TextView tvSoldOut;
    @NonNull
    public final View viewDivider;

    @Bindable
    protected SpellDetailTitleViewModel viewModel;

    protected AbstractGroupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageTextView nationText
        , RelativeLayout llySpell
        , TextView tvBuyAlone
        , TextView tvPostage
        , TextView tvProductName
        , TextView tvPrice
        , TextView tvSpell
        , TextView tvSpellTip
        , TextView tvSoldOut
        , View viewDivider
        ) {
        // ViewDataBinding must be built before any field is assigned, so the root view and field
        // count go up first and the views are stored after.
        super(_bindingComponent, _root, _localFieldCount);
        this.nationText = nationText;
        this.llySpell = llySpell;
        this.tvBuyAlone = tvBuyAlone;
        this.tvPostage = tvPostage;
        this.tvProductName = tvProductName;
        this.tvPrice = tvPrice;
        this.tvSpell = tvSpell;
        this.tvSpellTip = tvSpellTip;
        this.tvSoldOut = tvSoldOut;
        this.viewDivider = viewDivider;
    }
}
