/*
 * Hands this binding's WebViewModel, together with the WebView, to the static
 * WebViewModel.loadUrl. setData registers the model as observed local field 0, marks bit 0 dirty
 * and requests a rebind. onFieldChange routes notifications for field 0 to onChangeVmData, which
 * marks the same bit only for a whole-object change. executeBindings then reads and clears the
 * flags under the lock and calls loadUrl when bit 0 or the invalidate-all bit is set.
 */
package io.android.viewmodel.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;
import io.android.viewmodel.common.WebViewModel;

public class IncludeWebViewModelBindingImpl extends IncludeWebViewModelBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // bit 0: data, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public IncludeWebViewModelBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IncludeWebViewModelBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field is declared here, matching the single observed model that setData
        // registers under id 0.
        super(bindingComponent, root, 1, (android.webkit.WebView) bindings[0]);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only BR._all, meaning the whole model changed, marks data dirty; a notification for any
     * single property returns false and marks nothing.
     */
    private boolean onChangeVmData(WebViewModel VM_data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable WebViewModel Data) {
        // Registration comes first so the binding listens to the new model and stops listening to
        // whatever object was registered before under id 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmData((WebViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewModel data = mData;

        // Mask 3 covers bit 0 (data) and bit 1 (invalidate all). After the constructor's
        // invalidateAll the flags are 2, so loadUrl runs once even when data is still null.
        if ((dirtyFlags & 3L) != 0) {
            io.android.viewmodel.common.WebViewModel.loadUrl(this.webView, data);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, since the invalidate-all bit alone already
                // forces the single binding step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
