/*
 * Base binding for a tabbed pager screen: it holds an included header, a plain tab container view,
 * an included reusable view pager and a SpellTabPage variable. PagerBindingImpl supplies the views
 * to the constructor.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.account.bind.SpellTabPage;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public abstract class AbstractPagerBinding extends ViewDataBinding {
    @NonNull
    public final IncludeHeaderBinding header;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final IncludeResuseViewPagerBinding viewPager;
    @Bindable
    protected SpellTabPage viewModel;

    protected AbstractPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        IncludeHeaderBinding header, LinearLayout tabContainer, IncludeResuseViewPagerBinding viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        setContainedBinding(this.header);
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
        // Both includes are registered as contained bindings so their rebind requests go through
        // this binding; tabContainer is a plain view and needs no registration.
        setContainedBinding(this.viewPager);
    }

}
