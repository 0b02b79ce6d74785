/*
 * Declares the typed binding for the include_web_view_model layout. It exposes the layout's
 * WebView as a final field and holds one bindable WebViewModel variable whose setter a subclass
 * supplies. The static inflate overloads create the layout together with its binding through
 * DataBindingUtil, and the bind overloads wrap a view already inflated from that layout. Overloads
 * without a DataBindingComponent use DataBindingUtil's default.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import io.android.viewmodel.R;
import io.android.viewmodel.common.WebViewModel;

public abstract class IncludeWebViewModelBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    /**
     * Stored by the subclass setter before a rebind is requested; getData returns it, or null
     * before any value is set.
     */
    @Bindable
    protected WebViewModel mData;

    protected IncludeWebViewModelBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    /**
     * Abstract so the concrete binding can also register for change notifications from the model
     * before storing it.
     */
    public abstract void setData(@Nullable WebViewModel data);

    @Nullable
    public WebViewModel getData() {
        return mData;
    }

    @NonNull
    public static IncludeWebViewModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeWebViewModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return ((IncludeWebViewModelBinding) DataBindingUtil
                .<IncludeWebViewModelBinding>inflate(inflater, R.layout.include_web_view_model, root,
                        attachToRoot, bindingComponent));
    }

    @NonNull
    public static IncludeWebViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeWebViewModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must place the returned root
        // view itself.
        return ((IncludeWebViewModelBinding) DataBindingUtil
                .<IncludeWebViewModelBinding>inflate(inflater, R.layout.include_web_view_model, null,
                        false, bindingComponent));
    }

    public static IncludeWebViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeWebViewModelBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the data binding library which binding class to create, so the view
        // should come from include_web_view_model.
        return (IncludeWebViewModelBinding) bind(bindingComponent, view, R.layout.include_web_view_model);
    }
}
