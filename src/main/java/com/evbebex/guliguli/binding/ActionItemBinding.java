/*
 * Binds a BrandPrefixItemViewModel to a LinearLayout holding two TextViews. The view model's
 * prefix text goes to titleView and its count text to subtitleView, and a click on the layout
 * calls openList. Three observable slots feed dirty bits: slot 0 is the count field, slot 1 the
 * view model and slot 2 the prefix field. executeBindings takes and clears those bits under the
 * lock and rewrites only the views whose mask they hit.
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

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.viewmodel.brandhall.BrandPrefixItemViewModel;

public class ActionItemBinding extends ActionItemBaseBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    /**
     * Bits are 0x1 for the count field, 0x2 for the view model, 0x4 for the prefix field and 0x8
     * for a full refresh, and they are guarded by this. The constructor's invalidateAll replaces
     * the initial all-ones value with 0x8.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.LinearLayout linearLayout;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final TextView subtitleView;

    @Nullable
    private final View.OnClickListener clickListener;


    public ActionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the root layout, index 1 the title and
        // index 2 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                        );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Callback id 1 is paired with this object as the callback. The listener is attached to
        // linearLayout only when executeBindings sees the full-refresh bit.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Only variable id 3 is accepted, which is the id that setViewModel announces. Any other
        // id returns false.
        if (3 == variableId) {
            setViewModel((BrandPrefixItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding that the change matters. Each handler below acts
        // only on fieldId 0 and ignores other ids.
        switch (localFieldId) {
            case 0:
                return onChangeSubtitleField((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModel((BrandPrefixItemViewModel) object, fieldId);
            case 2:
                return onChangeTitleField((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleField(ObservableField<java.lang.String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BrandPrefixItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleField(ObservableField<java.lang.String> SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int pos, View view) {
         // A local copy keeps the null check and the call on one reference. Without a view model
         // the click is ignored.
         BrandPrefixItemViewModel viewModel = this.viewModel;
         boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {

            viewModel.openList();
        }
    }

    public void setViewModel(@Nullable BrandPrefixItemViewModel ViewModel) {
        // Points observable slot 1 at the new view model, so its change notifications set bit 0x2.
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
        // The pending bits are taken and cleared in one locked step. Changes that arrive while
        // views are being updated therefore set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelPrefixGet = null;
        java.lang.String viewModelCountGet = null;
        BrandPrefixItemViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelPrefix = null;


        // The title mask 0xe is view model (0x2) | prefix field (0x4) | full refresh (0x8). For
        // example, a count-only change leaves 0x1, so 0x1 & 0xe = 0 and the title is skipped. It
        // does hit the subtitle mask 0xb, so only subtitleView is rewritten.
        boolean dirtyFlagsLong1 = ((dirtyFlags & 0xeL) != 0);
        if (dirtyFlagsLong1) {

            if (viewModel != null) {
                // read viewModel.prefix
                viewModelPrefix = viewModel.prefix;
            }
            // Re-registers slot 2 on the prefix field the current view model holds, so replacing
            // the view model also moves the listener.
            updateRegistration(2, viewModelPrefix);


            if (viewModelPrefix != null) {
                // read viewModel.prefix.get()
                viewModelPrefixGet = viewModelPrefix.get();
            }
        }
        android.databinding.ObservableField<java.lang.String> viewModelCount = null;


        boolean dirtyFlagsLong0 = ((dirtyFlags & 0xbL) != 0);
        if (dirtyFlagsLong0) {

            if (viewModel != null) {
                // read viewModel.count
                viewModelCount = viewModel.count;
            }
            updateRegistration(0, viewModelCount);


            if (viewModelCount != null) {
                // read viewModel.count.get()
                viewModelCountGet = viewModelCount.get();
            }
        }
        // The listener is set only on a full refresh, because the final clickListener field cannot
        // change after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.linearLayout.setOnClickListener(this.clickListener);
        }
        if (dirtyFlagsLong1) {

            TextViewBindingAdapter.setText(this.titleView, viewModelPrefixGet);
        }
        if (dirtyFlagsLong0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelCountGet);
        }
    }
}
