/*
 * Binds a layout of five tab rows plus an included banner layout to a HomeBannerViewModel. The
 * constructor maps the views from the inflated tree, builds one PositionClickListener per
 * clickable tab, and calls invalidateAll, so the first executeBindings attaches the listeners.
 * Later passes only forward to the included banner binding. A click arrives in onPositionClick,
 * which reads the current viewModel at that moment and calls one of its open methods chosen by
 * position. Dirty state lives in mDirtyFlags: 0x1 for the included binding, 0x2 for the view model
 * and 0x4 for a full invalidation.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.list.HomeBannerViewModel;

import io.android.viewmodel.databinding.IncludeBannerViewModelBinding;

public class BannerLinksBinding extends com.evbebex.guliguli.binding.BannerIncludeBaseBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six bound view slots; slot 0, the root, includes the include_banner_view_model layout,
        // and mapBindings places that layout's binding in slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_banner_view_model"},
            new int[] {5},
            new int[] {com.evbebex.guliguli.R.layout.include_banner_view_model});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout tab1Layout;
    @NonNull
    private final android.widget.LinearLayout tab2Layout;
    @NonNull
    private final android.widget.LinearLayout tab3Layout;
    @NonNull
    private final android.widget.LinearLayout tab4Layout;
    @NonNull
    private final android.widget.LinearLayout tab5Layout;
    // listeners
    @Nullable
    private final View.OnClickListener tab3ClickListener;
    @Nullable
    private final View.OnClickListener tab2ClickListener;
    @Nullable
    private final View.OnClickListener tab4ClickListener;
    @Nullable
    private final View.OnClickListener tab5ClickListener;

    public BannerLinksBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 6 entries indexed as declared in
        // sIncludes: 0 to 4 are the tab layouts and 5 is the included banner binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BannerLinksBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the included banner binding and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (IncludeBannerViewModelBinding) bindings[5]
            );
        this.tab1Layout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for each
        // mapped view below.
        this.tab1Layout.setTag(null);
        this.tab2Layout = (android.widget.LinearLayout) bindings[1];
        this.tab2Layout.setTag(null);
        this.tab3Layout = (android.widget.LinearLayout) bindings[2];
        this.tab3Layout.setTag(null);
        this.tab4Layout = (android.widget.LinearLayout) bindings[3];
        this.tab4Layout.setTag(null);
        this.tab5Layout = (android.widget.LinearLayout) bindings[4];
        this.tab5Layout.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // listeners
        tab3ClickListener = new PositionClickListener(this, 2);
        tab2ClickListener = new PositionClickListener(this, 1);
        tab4ClickListener = new PositionClickListener(this, 3);
        tab5ClickListener = new PositionClickListener(this, 4);
        // Sets the full-invalidation bit so the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough because executeBindings attaches
                // listeners on that bit, and it rebinds the included banner on every pass
                // regardless of bits.
                mDirtyFlags = 0x4L;
        }
        bannerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included banner binding also counts, since this binding drives its
        // pass through executeBindingsOn.
        if (bannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id this binding accepts; any other id returns false and changes
        // nothing, so the caller can tell the variable was not used.
        if (3 == variableId) {
            setViewModel((HomeBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeBannerViewModel ViewModel) {
        // Moves observation in slot 1 from the previous view model to this one, so field changes
        // of the new object reach onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // The listeners read this.viewModel at click time, so a new view model takes effect
        // without reattaching them.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included banner layout observes the same lifecycle as this
        // binding.
        bannerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class a rebind is needed, false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onBannerBindingChanged((IncludeBannerViewModelBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((HomeBannerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onBannerBindingChanged(IncludeBannerViewModelBinding BannerBinding, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets a dirty bit; any other property id
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(HomeBannerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change marked while this pass runs sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeBannerViewModel viewModel = this.viewModel;
        // Listeners are set only after invalidateAll (bit 0x4); since they are final, later passes
        // have nothing to update.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tab2Layout.setOnClickListener(tab2ClickListener);
            this.tab3Layout.setOnClickListener(tab3ClickListener);
            this.tab4Layout.setOnClickListener(tab4ClickListener);
            this.tab5Layout.setOnClickListener(tab5ClickListener);
        }
        // Runs the included banner binding's pending bindings as part of this pass.
        executeBindingsOn(bannerBinding);
    }

    @Override
    public final void onPositionClick(int position, View callbackView) {
        HomeBannerViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With a null view model every click is ignored, and a position outside 1 to 4 matches no
        // case and also does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(position) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSpike();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSpell();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBrandHall();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.openCatalogSwitch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
