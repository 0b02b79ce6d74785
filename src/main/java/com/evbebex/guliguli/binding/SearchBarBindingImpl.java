/*
 * Binds the search bar layout, a root LinearLayout with a back button and a search input found by
 * view id, to a ResultSearchEditViewModel. It keeps the dirty-flag protocol, with 0x1 for
 * view-model changes in slot 0 and 0x2 for a full rebind. executeBindings only takes and clears
 * the bits and writes no view. setViewModel stores the model without registering it or scheduling
 * a pass.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;

public class SearchBarBindingImpl extends com.evbebex.guliguli.binding.SearchBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to positions in bindings: iv_back goes to 1 and edt_search to 2, with the
        // root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.edt_search, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public SearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of bindings, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, number 0, which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; other ids return false.
        if (3 == variableId) {
            setViewModel((com.evbebex.guliguli.search.edit.ResultSearchEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evbebex.guliguli.search.edit.ResultSearchEditViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.evbebex.guliguli.search.edit.ResultSearchEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.evbebex.guliguli.search.edit.ResultSearchEditViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock makes hasPendingBindings report false after
        // the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
