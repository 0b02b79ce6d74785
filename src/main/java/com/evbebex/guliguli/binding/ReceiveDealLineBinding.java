/*
 * Writes a countdown line into the inherited titleText view by formatting
 * str_receive_dealline_tips with the CountDownViewModel's days, hours and minutes fields, in that
 * order. Four observable slots each set their own dirty bit: slot 0 is minutes, slot 1 the view
 * model, slot 2 hours and slot 3 days. invalidateAll sets 0x10. Any bit triggers a re-read of all
 * three fields and a rewrite of the text. The layout's only view is the root TextView, which is
 * handed to the superclass.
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
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

public class ReceiveDealLineBinding extends ItemHeaderBinding2 {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    /**
     * Bits are 0x1 for minutes, 0x2 for the view model, 0x4 for hours, 0x8 for days and 0x10 for a
     * full refresh, all guarded by this.
     */
    private long dirtyFlags = -1;

    public ReceiveDealLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot, because the root view itself is the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sparseIntArray));
    }

    private ReceiveDealLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four observable slots match the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (TextView) bindings[0]
        );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
        if (3 == variableId) {
            setViewModel((CountDownViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The mapping follows the updateRegistration calls in executeBindings, whatever the
        // handler names say. Slot 0 receives the minutes field (onChangeTimeField), slot 2 hours
        // (onChangeRemainField) and slot 3 days (onChangeCountField).
        switch (localFieldId) {
            case 0:
                return onChangeTimeField((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModel((CountDownViewModel) object, fieldId);
            case 2:
                return onChangeRemainField((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeCountField((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTimeField(ObservableField<Integer> TimeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(CountDownViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRemainField(ObservableField<Integer> RemainField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountField(ObservableField<Integer> CountField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CountDownViewModel ViewModel) {
        // Slot 1 now watches the new view model. Bit 0x2 then makes executeBindings re-read its
        // three fields and register on them.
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
            // Snapshotting and clearing under the lock means ticks arriving mid-update set bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer viewModelMinutesGet = null;
        java.lang.Integer viewModelDaysGet = null;
        CountDownViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelHoursGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelMinutes = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelHours = null;
        java.lang.String viewModelMinutesGetTitleTextResourcesGetStringRStringStrReceiveDealline = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelDays = null;

        // Mask 0x1f covers all five bits, so a change in any one field recomputes the whole line.
        // For example, a minutes change sets 0x1, and 0x1 & 0x1f = 0x1, so days, hours and minutes
        // are all read again.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (viewModel != null) {
                // read viewModel.minutes
                viewModelMinutes = viewModel.minutes;
                // read viewModel.hours
                viewModelHours = viewModel.hours;
                // read viewModel.days
                viewModelDays = viewModel.days;
            }
            // The slots are re-pointed on every pass, so the fields of a replaced view model stop
            // notifying this binding. With no view model, all three slots are registered with
            // null.
            updateRegistration(0, viewModelMinutes);
            updateRegistration(2, viewModelHours);
            updateRegistration(3, viewModelDays);


            if (viewModelMinutes != null) {
                // read viewModel.minutes.get()
                viewModelMinutesGet = viewModelMinutes.get();
            }
            if (viewModelHours != null) {
                // read viewModel.hours.get()
                viewModelHoursGet = viewModelHours.get();
            }
            if (viewModelDays != null) {
                // read viewModel.days.get()
                viewModelDaysGet = viewModelDays.get();
            }


            // The argument order days, hours, minutes must match the format's placeholders. A
            // missing field leaves its argument null.
            viewModelMinutesGetTitleTextResourcesGetStringRStringStrReceiveDealline = titleText.getResources().getString(R.string.str_receive_dealline_tips, viewModelDaysGet, viewModelHoursGet, viewModelMinutesGet);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelMinutesGetTitleTextResourcesGetStringRStringStrReceiveDealline);
        }
    }

}
