/*
 * Abstract base for a binding whose layout holds a LinearLayout and an included view-pager
 * binding, and which carries a bindable MainFragment named viewModel for subclasses to set.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.ui.MainFragment;

import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public abstract class ReuseViewPagerBinding extends ViewDataBinding {

    @Bindable
    protected MainFragment viewModel;
    @NonNull
    public final LinearLayout linearContent;
    @NonNull
    public final IncludeResuseViewPagerBinding includePager;

    protected ReuseViewPagerBinding(DataBindingComponent component, View view, int localFieldCount,
                                    LinearLayout linearContent, IncludeResuseViewPagerBinding includePager) {
        super(component, view, localFieldCount);
        this.linearContent = linearContent;
        this.includePager = includePager;
        // This marks the included binding as contained, so the base class routes its rebind
        // requests through this binding.
        setContainedBinding(this.includePager);
    }

}
