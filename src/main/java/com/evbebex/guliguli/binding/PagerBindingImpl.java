/*
 * Wires up a pager screen made of an included header, an included reusable view pager and a tab
 * container view. Its own pass binds nothing from the SpellTabPage variable: executeBindings
 * clears dirtyFlags and then runs the header and view-pager bindings in that order. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each apply to this binding and to both includes.
 * onFieldChange turns change notices into dirty bits, and setVariable accepts only variable id 3.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.account.bind.SpellTabPage;

import io.android.viewmodel.databinding.IncludeHeaderBinding;
import io.android.viewmodel.databinding.IncludeResuseViewPagerBinding;

public class PagerBindingImpl extends AbstractPagerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    static {
        // Four slots. The root view in slot 0 holds the include_header include (slot 1) and the
        // include_resuse_view_pager include (slot 2). The view with id tab is found by id into
        // slot 3 and becomes tabContainer.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"include_header","include_resuse_view_pager"},
            new int[]{1, 2}, new int[]{R.layout.include_header, R.layout.include_resuse_view_pager});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tab, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits: 0x1 viewPager, 0x2 viewModel, 0x4 header, 0x8 full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 8.
     */
    private long dirtyFlags = -1L;

    public PagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private PagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local field ids (0 to 2) used by onFieldChange.
        super(bindingComponent, root, 3
            , (IncludeHeaderBinding) bindings[1]
            , (LinearLayout) bindings[3]
            , (IncludeResuseViewPagerBinding) bindings[2]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind or notification is requested.
     */
    public void setViewModel(@Nullable SpellTabPage viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, but no bit is tested, so each pass runs both
        // includes whatever changed.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(header);
        executeBindingsOn(viewPager);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in this binding or in either include counts.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (viewPager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the invalidation bit and invalidates both includes before
            // scheduling a rebind.
            this.dirtyFlags = 8L;
        }
        header.invalidateAll();
        viewPager.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 view pager, 1 view model, 2 header. Each handler reacts only to field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewPager((IncludeResuseViewPagerBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((SpellTabPage) object, fieldId);
            case 2 :
                return onChangeHeader((IncludeHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewPager(IncludeResuseViewPagerBinding viewPager, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SpellTabPage viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IncludeHeaderBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        viewPager.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; it is cast to SpellTabPage and stored.
        if (3 == variableId) {
            setViewModel((SpellTabPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
