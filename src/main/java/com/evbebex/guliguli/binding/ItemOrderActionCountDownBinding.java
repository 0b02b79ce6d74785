/*
 * Keeps a payment countdown TextView in step with a CountDownViewModel. Calling setViewModel, or a
 * change to any of the model's four ObservableField values (days, hours, minutes, seconds), sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits,
 * re-registers the current model's fields, and formats them into one string for titleText. The
 * constructor calls invalidateAll, so the first bind writes the text.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

/**
 * Payment countdown of an order's action bar. The whole layout is one TextView; it shows days,
 * hours, minutes and seconds from a CountDownViewModel as a single formatted string.
 */
public class ItemOrderActionCountDownBinding extends ItemHeaderBinding2  {

    /**
     * There are no included layouts and no id-only views, because the layout's one view is its
     * root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // one bit per observed field, 0x20 requests a full rebind
    private long mDirtyFlags = -1L;

    public ItemOrderActionCountDownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped, and slot 0 is the root that is cast to the TextView below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemOrderActionCountDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the number of observed local fields, the ids 0 to 4 used in onFieldChange.
        super(bindingComponent, root, 5
                , (TextView) bindings[0]
                );
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with only the full-rebind bit. executeBindings
                // treats that bit like any other change and recomputes the whole text.
                mDirtyFlags = 0x20L;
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
        // Variable id 3 is the view model, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id is reported as not set.
        if (3 == variableId) {
            setViewModel((CountDownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CountDownViewModel ViewModel) {
        // This registers the model itself as local field 2, so its own change notifications reach
        // onViewModelChanged. The four field registrations are refreshed in executeBindings.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow the dirty bits in order: id 3 (hours) sets 0x8 and id 4
        // (days) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onSecondsChanged((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onMinutesChanged((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onViewModelChanged((CountDownViewModel) object, fieldId);
            case 3 :
                return onHoursChanged((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onDaysChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onSecondsChanged(ObservableField<Integer> ViewModelSeconds, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set sends. Returning true
        // makes the base class schedule a rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMinutesChanged(ObservableField<Integer> ViewModelMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(CountDownViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHoursChanged(ObservableField<Integer> ViewModelHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDaysChanged(ObservableField<Integer> ViewModelDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under one lock, so a change that arrives during this pass
        // sets new bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountDownViewModel viewModel = this.viewModel;
        // The mask 0x3f covers all six bits. Any single change, such as seconds alone (0x1),
        // recomputes the full string from all four fields.
        long changedFlags = dirtyFlags & 0x3fL;
        String countDownText = null;

        if (changedFlags != 0) {
            ObservableField<Integer> viewModelSeconds;
            ObservableField<Integer> viewModelMinutes;
            ObservableField<Integer> viewModelHours;
            ObservableField<Integer> viewModelDays;
            // With no model, all four fields are null, and the registrations below drop their old
            // listeners.
            if (viewModel != null) {
                viewModelSeconds = viewModel.seconds;
                viewModelMinutes = viewModel.minutes;
                viewModelHours = viewModel.hours;
                viewModelDays = viewModel.days;
            } else {
                viewModelDays = null;
                viewModelSeconds = null;
                viewModelMinutes = null;
                viewModelHours = null;
            }
            // Registrations are redone on each pass because the model, and so the fields it holds,
            // may have changed since the last one.
            updateRegistration(0, viewModelSeconds);
            updateRegistration(1, viewModelMinutes);
            updateRegistration(3, viewModelHours);
            updateRegistration(4, viewModelDays);
            Integer viewModelSecondsGet = viewModelSeconds != null ? viewModelSeconds.get() : null;
            Integer viewModelMinutesGet = viewModelMinutes != null ? viewModelMinutes.get() : null;
            Integer viewModelHoursGet = viewModelHours != null ? viewModelHours.get() : null;
            Integer viewModelDaysGet = viewModelDays != null ? viewModelDays.get() : null;
            // The arguments go to the format resource in the order days, hours, minutes, seconds.
            countDownText = titleText.getResources().getString(R.string.str_spell_count_down, viewModelDaysGet, viewModelHoursGet, viewModelMinutesGet, viewModelSecondsGet);
        }
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, countDownText);
        }
    }
}
