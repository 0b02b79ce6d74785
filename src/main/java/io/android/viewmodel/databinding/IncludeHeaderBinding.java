/*
 * Base binding for the include_header layout. It holds the three item-container LinearLayouts and
 * the HeaderViewModel variable. Its static bind and inflate methods attach to an existing view or
 * inflate the layout. Each method either uses the default DataBindingComponent or takes one as an
 * argument. Subclasses provide setData and push the model into the views.
 */
package io.android.viewmodel.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.android.viewmodel.R;

/**
 * @see io.android.viewmodel.common.HeaderViewModel
 * @see io.android.viewmodel.common.HeaderViewModel
 */
public abstract class IncludeHeaderBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout llyItemContainerCenter;
    @NonNull
    public final android.widget.LinearLayout llyItemContainerLeft;
    @NonNull
    public final android.widget.LinearLayout llyItemContainerRight;
    // variables
    @Nullable
    @Bindable
    protected io.android.viewmodel.common.HeaderViewModel mData;

    /**
     * Uses the default binding component; otherwise the same as the two-argument form.
     */
    public static IncludeHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view,  android.databinding.DataBindingUtil.getDefaultComponent());
    }
   public static IncludeHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an existing view hierarchy that must come from R.layout.include_header. The cast
        // assumes the result is an IncludeHeaderBinding.
        return (IncludeHeaderBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.include_header);
   }

    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,  android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (IncludeHeaderBinding)android.databinding.DataBindingUtil.<IncludeHeaderBinding>inflate(inflater, R.layout.include_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,  android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller adds the root view where
        // it is needed.
        return (IncludeHeaderBinding)android.databinding.DataBindingUtil.<IncludeHeaderBinding>inflate(inflater, R.layout.include_header,
                null, false, bindingComponent);
    }
    /**
     * localFieldCount is the number of observable slots the subclass registers. The three
     * containers are taken from the subclass's mapped views.
     */
    protected IncludeHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, int localFieldCount
        , android.widget.LinearLayout llyItemContainerCenter
        , android.widget.LinearLayout llyItemContainerLeft
        , android.widget.LinearLayout llyItemContainerRight
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llyItemContainerCenter = llyItemContainerCenter;
        this.llyItemContainerLeft = llyItemContainerLeft;
        this.llyItemContainerRight = llyItemContainerRight;
    }

    /**
     * Implementations store the model, listen to it and schedule a rebind.
     */
    public abstract void setData(@Nullable io.android.viewmodel.common.HeaderViewModel Data);
    @Nullable
    public io.android.viewmodel.common.HeaderViewModel getData() {
        return mData;
    }
}
