/*
 * Shows the AttributeDetailViewModel's selectedKey text in a TextView and passes the layout's
 * FlexboxLayout to the base class as flexLayout, with no expression bound to it. The selectedKey
 * field (slot 0) sets dirty bit 0x1, the view model (slot 1) sets 0x2, and invalidateAll sets 0x4.
 * executeBindings rewrites the text when any of those bits is set.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.attribute.AttributeDetailViewModel;
import com.google.android.flexbox.FlexboxLayout;

public class TagsBinding extends TagsBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray;
       static {
        // The FlexboxLayout is found by its id R.id.flex_layout and placed at index 2 of the
        // bindings array, after the root at index 0 and the text view at index 1.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.flex_layout, 2);
    }

    /**
     * Bits are 0x1 for the selectedKey field, 0x2 for the view model and 0x4 for a full refresh,
     * guarded by this. The constructor's invalidateAll replaces the initial all-ones value.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final TextView textView;

    public TagsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three binding slots match the indices placed by the static map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private TagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                                , (FlexboxLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3, the id that setViewModel announces, is accepted. Any other id
        // returns false.
        if (3 == variableId) {
            setViewModel((AttributeDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextField((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModel((AttributeDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTextField(ObservableField<java.lang.String> TextField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AttributeDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AttributeDetailViewModel ViewModel) {
        // Moves observable slot 1 to the new view model before storing it and setting bit 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps bits set during the update for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSelectedKeyGet = null;
        AttributeDetailViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelSelectedKey = null;


        // Mask 0x7 covers every bit. For example, a selectedKey change sets 0x1, and 0x1 & 0x7 =
        // 0x1, so the key is read again.
        boolean dirtyFlagsLong1 = ((dirtyFlags & 0x7L) != 0);
        if (dirtyFlagsLong1) {

            if (viewModel != null) {
                // read viewModel.selectedKey
                viewModelSelectedKey = viewModel.selectedKey;
            }
            // Slot 0 follows the current selectedKey field. With no view model it is registered
            // with null, and the text is then set to null.
            updateRegistration(0, viewModelSelectedKey);


            if (viewModelSelectedKey != null) {
                // read viewModel.selectedKey.get()
                viewModelSelectedKeyGet = viewModelSelectedKey.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelSelectedKeyGet);
        }
    }
}
