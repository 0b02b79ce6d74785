/*
 * Makes the whole catalog search bar one click target. The root LinearLayout gets a
 * PositionClickListener on a full refresh, and a click calls openSearch on whatever
 * ClassifySearchViewModel is set at that moment. setViewModel stores and observes the model, but
 * no model values are shown, so its changes only mark the binding dirty.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.entry.search.ClassifySearchViewModel;

/**
 * Binds a ClassifySearchViewModel: a click on the bar opens the search screen.
 */
public class IncludeClassifySearchBindingImpl extends IncludeClassifySearchBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener rootLayoutClickListener;
    private long mDirtyFlags = -1L;

    public IncludeClassifySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, since the root LinearLayout is the only view mapBindings collects;
        // the constructor reads it back from slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IncludeClassifySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Position 1 is the only one onPositionClick handles. The listener is built once and
        // reattached on each full refresh.
        rootLayoutClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit and the only one executeBindings acts on.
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
        // Only variable id 3 is accepted; any other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((ClassifySearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ClassifySearchViewModel viewModel) {
        // Observing slot 0 makes model changes call onChangeViewModel, which sets 0x1.
        // setViewModel also sets that bit and requests a rebind, though executeBindings reads
        // nothing from the model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ClassifySearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ClassifySearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any change that arrives during this
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassifySearchViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(rootLayoutClickListener);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        ClassifySearchViewModel viewModel = this.viewModel;
        // A click that arrives with no model set is ignored.
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.openSearch();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
