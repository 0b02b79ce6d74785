/*
 * Binds a header made of a LinearLayout root and two included layouts, a banner and an "open
 * today" section, whose child bindings are held by the superclass. It keeps its own dirty bits but
 * binds no views of its own. executeBindings clears the bits and runs each child's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are each passed on to both
 * children. The view model is only stored in the inherited bindable field.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.ui.item.BannerBrandViewModel;

import io.android.viewmodel.databinding.IncludeBannerViewModelBinding;

public class HomeHeaderBinding extends BannerPageBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    // Dirty bits: 1 banner, 2 open today, 4 view model, 8 full rebind
    private long modePendingFlags;
    @NonNull
    private final LinearLayout modRootLayout;

    static {
        // There are three slots: the root at 0 and the two includes at 1 and 2.
        IncludedLayouts layouts = new IncludedLayouts(3);
        includes = layouts;
        // Declares that the layout in slot 0 includes include_banner_view_model into slot 1 and
        // include_open_today into slot 2, so mapBindings creates their bindings in those slots.
        layouts.setIncludes(0, new String[]{"include_banner_view_model", "include_open_today"}, new int[]{1, 2}, new int[]{R.layout.include_banner_view_model, R.layout.include_open_today});
        // No views are looked up by id; all three slots come from tags and includes.
        viewIds = null;
    }

    public HomeHeaderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, includes, viewIds));
    }

    private HomeHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3, (IncludeBannerViewModelBinding)bindings[1], (OpenTodayBinding)bindings[2]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.modePendingFlags = -1L;
        this.modRootLayout = (LinearLayout)bindings[0];
        this.modRootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Local field 1 in onFieldChange; a whole-object change (fieldId 0) marks bit 2.
     */
    private boolean onChangeOpenToday(OpenTodayBinding openToday, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modePendingFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(BannerBrandViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modePendingFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 0; a whole-object change marks bit 1.
     */
    private boolean onChangeBanner(IncludeBannerViewModelBinding banner, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modePendingFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the view model in the inherited bindable field.
     */
    public void setViewModel(@Nullable BannerBrandViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock; the children are then bound in a fixed order,
        // banner first.
        synchronized(this) {
            long flags = this.modePendingFlags;
            this.modePendingFlags = 0L;
        }

        // executeBindingsOn runs the child's pending bindings now, inside this parent's pass.
        this.executeBindingsOn(this.bannerBinding);
        this.executeBindingsOn(this.openTodayBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.modePendingFlags != 0L) {
                return true;
            }
        }

        // The header's own bits are checked first; otherwise pending work in either child counts
        // as pending for the header.
        if(this.bannerBinding.hasPendingBindings()) {
            return true;
        } else {
            return this.openTodayBinding.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 marks a full rebind. Both children are invalidated as well, so they rebuild
            // all their views on the next pass.
            this.modePendingFlags = 8L;
        }

        this.bannerBinding.invalidateAll();
        this.openTodayBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeBanner((IncludeBannerViewModelBinding)object, fieldId);
            case 1:
                return this.onChangeOpenToday((OpenTodayBinding)object, fieldId);
            case 2:
                return this.onChangeViewModel((BannerBrandViewModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner as the header.
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerBinding.setLifecycleOwner(lifecycleOwner);
        this.openTodayBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Variable id 3 sets the view model; any other id returns false.
        if(3 == variableId) {
            this.setViewModel((BannerBrandViewModel)value);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
