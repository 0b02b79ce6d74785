/*
 * Declares the typed binding for the include_view_pager layout. It exposes the layout's ViewPager
 * as a final field and holds two bindable variables, an OnPageChangeListener and a PagerAdapter,
 * whose setters a subclass must supply to push them onto the pager. The static inflate overloads
 * build the layout and its binding in one step through DataBindingUtil. The bind overloads attach
 * a binding to a view already inflated from that layout. Overloads without a DataBindingComponent
 * pass DataBindingUtil's default component.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.android.viewmodel.R;

public abstract class IncludeViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager vpContent;
    /**
     * Read back by getListener; a subclass setter stores the new value here before it schedules a
     * rebind.
     */
    @Bindable
    protected ViewPager.OnPageChangeListener mListener;
    @Bindable
    protected PagerAdapter mAdapter;

    protected IncludeViewPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ViewPager vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpContent = vpContent;
    }

    /**
     * Abstract so the concrete binding can mark the value dirty and apply it to vpContent on the
     * next binding pass, rather than just storing it.
     */
    public abstract void setListener(@Nullable ViewPager.OnPageChangeListener listener);

    @Nullable
    public ViewPager.OnPageChangeListener getListener() {
        return mListener;
    }

    public abstract void setAdapter(@Nullable PagerAdapter adapter);

    @Nullable
    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static IncludeViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because DataBindingUtil.inflate is generic; root and attachToRoot
        // pass through to the inflater unchanged.
        return ((IncludeViewPagerBinding) DataBindingUtil
                .<IncludeViewPagerBinding>inflate(inflater, R.layout.include_view_pager, root,
                        attachToRoot, bindingComponent));
    }

    @NonNull
    public static IncludeViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeViewPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return ((IncludeViewPagerBinding) DataBindingUtil
                .<IncludeViewPagerBinding>inflate(inflater, R.layout.include_view_pager, null,
                        false, bindingComponent));
    }

    public static IncludeViewPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeViewPagerBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view should come from include_view_pager, since the layout id tells the data binding
        // library which binding class to build for it.
        return (IncludeViewPagerBinding) bind(bindingComponent, view, R.layout.include_view_pager);
    }
}
