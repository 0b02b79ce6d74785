/*
 * Two-way binds a ReturnMoneyViewModel to a layout with a root LinearLayout, a label, an EditText
 * input, and the title and price views inherited from TitlePriceBinding. View-model swaps and
 * changes to its observables set bits in mDirtyFlags, and requestRebind schedules a pass.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks they
 * hit. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 follow visible, amount, remark, the view model and reason,
 * which use listener slots 0 to 4, and 0x20 forces every view. Edits in the input flow back into
 * viewModel.reason through textChangedListener.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

public class EditPriceBinding extends TitlePriceBinding {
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
  @NonNull
  private final TextView labelView;
  @NonNull
  private final EditText inputView;
  // writes the edited text back to viewModel.reason
  private InverseBindingListener textChangedListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // This runs on each edit once executeBindings has attached it as the input's text
          // watcher. With no view model or a null reason field, the edit is dropped. Setting
          // reason fires slot 4, which marks 0x10.
          String text = TextViewBindingAdapter.getTextString(inputView);
          // localize variables for thread safety
          com.evbebex.guliguli.aftersale.ReturnMoneyViewModel viewModel = EditPriceBinding.this.viewModel;
          boolean viewModelNotNull = false;

          viewModelNotNull = (viewModel) != (null);
          if (viewModelNotNull) {
              boolean viewModelReasonNotNull = false;
              ObservableField<String> viewModelReason = viewModel.reason;

              viewModelReasonNotNull = (viewModelReason) != (null);
              if (viewModelReasonNotNull) {
                  viewModelReason.set(text);
              }
          }
      }
  };

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;
  public EditPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the length of the bindings array that mapBindings fills, indices 0 to 4, with the root
    // at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EditPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here 5 is the number of observable listener slots, 0 to 4 as numbered in onFieldChange;
    // bindings[1] and bindings[4] become the inherited titleView and priceView.
    super(bindingComponent, root, 5
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Each view's tag is cleared once the view has been taken from bindings.
    this.rootLayout.setTag(null);
    this.labelView = (TextView) bindings[2];
    this.labelView.setTag(null);
    this.inputView = (EditText) bindings[3];
    this.inputView.setTag(null);
    this.titleView.setTag(null);
    this.priceView.setTag(null);
    setRootTag(root);
    // Sets 0x20 and schedules the first pass, which fills every view and attaches the text
    // watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs because 0x20 lies in every mask below, so any other pending bit
        // would add nothing.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any pending bit means executeBindings still has views to refresh.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the only one this binding takes; any other id returns false so the caller
    // knows it was not applied.
    if (3 == variableId) {
      setViewModel((com.evbebex.guliguli.aftersale.ReturnMoneyViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.evbebex.guliguli.aftersale.ReturnMoneyViewModel ViewModel) {
    // Moves slot 3's listener to the new view model so its whole-object changes reach
    // onViewModelChanged; with null, slot 3 has nothing to watch.
    updateRegistration(3, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x8 lies in each of the four field masks, so the next pass re-reads visible, amount,
      // remark and reason from the new model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by listener slot, using the same numbers executeBindings passes to
    // updateRegistration.
    switch (localFieldId) {
      case 0 :
        return onVisibilityChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onInputChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onPriceChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onViewModelChanged((com.evbebex.guliguli.aftersale.ReturnMoneyViewModel) object, fieldId);
      case 4 :
        return onLabelChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onVisibilityChanged(ObservableBoolean ViewModelVisibility, int fieldId) {
    // Only fieldId 0, which ObservableField and ObservableBoolean report when set, marks a bit;
    // other ids return false and no rebind follows. Each handler below works the same way.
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
  private boolean onInputChanged(ObservableField<String> ViewModelAmount, int fieldId) {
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
  private boolean onPriceChanged(ObservableField<String> ViewModelRemark, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onViewModelChanged(com.evbebex.guliguli.aftersale.ReturnMoneyViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLabelChanged(ObservableField<String> ViewModelReason, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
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
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelVisibility = null;
    String viewModelReasonGet = null;
    String labelText = null;
    String viewModelAmountGet = null;
    com.evbebex.guliguli.aftersale.ReturnMoneyViewModel viewModel = this.viewModel;
    String viewModelRemarkGet = null;
    ObservableField<String> viewModelAmount = null;
    ObservableField<String> viewModelReason = null;
    boolean visibility = false;
    ObservableField<String> viewModelRemark = null;
    boolean viewModelVisibilityEnabled = false;

    // 0x3f is the union of all six bits.
    if ((dirtyFlags & 0x3fL) != 0) {

        // Worked example: after only visible changes, dirtyFlags is 0x1. 0x1 & 0x29 is nonzero,
        // while its masks with 0x2a, 0x2c and 0x38 are zero, so only priceView is touched.
        if ((dirtyFlags & 0x29L) != 0) {
            if (viewModel != null) {
                // read viewModel.visible
                viewModelVisibility = viewModel.visible;
            }
            // Re-registering on each pass moves slot 0's listener to the current visible field, or
            // clears it when there is none.
            updateRegistration(0, viewModelVisibility);

            if (viewModelVisibility != null) {
                // read viewModel.visible.get()
                viewModelVisibilityEnabled = viewModelVisibility.get();
            }

            // read !(viewModel.visible.get())
            visibility = !viewModelVisibilityEnabled;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            if (viewModel != null) {
                // read viewModel.amount
                viewModelAmount = viewModel.amount;
            }
            updateRegistration(1, viewModelAmount);

            if (viewModelAmount != null) {
                // read viewModel.amount.get()
                viewModelAmountGet = viewModelAmount.get();
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            if (viewModel != null) {
                // read viewModel.remark
                viewModelRemark = viewModel.remark;
            }
            updateRegistration(2, viewModelRemark);

            if (viewModelRemark != null) {
                // read viewModel.remark.get()
                viewModelRemarkGet = viewModelRemark.get();
            }

            // read @string/str_most_price
            labelText = labelView.getResources().getString(R.string.str_most_price, viewModelRemarkGet);
        }
        // Mask 0x38 includes 0x10, the bit a write from textChangedListener sets, so each edit
        // leads to the input text being set from reason again.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.reason
                viewModelReason = viewModel.reason;
            }
            updateRegistration(4, viewModelReason);

            if (viewModelReason != null) {
                // read viewModel.reason.get()
                viewModelReasonGet = viewModelReason.get();
            }
        }
    }
    if ((dirtyFlags & 0x2cL) != 0) {
        TextViewBindingAdapter.setText(this.labelView, labelText);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        // On the first pass, the text is set before the watcher below is attached, so the initial
        // fill is not written back into reason.
        TextViewBindingAdapter.setText(this.inputView, viewModelReasonGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Only the 0x20 bit reaches here, so the watcher is attached on full passes and not on
        // each field change.
        TextViewBindingAdapter.setTextWatcher(this.inputView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        // titleView shows the amount, and priceView is shown according to the negation of
        // viewModel.visible.
        TextViewBindingAdapter.setText(this.titleView, viewModelAmountGet);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        BindingViewAdapter.onBindVisible(this.priceView, visibility);
    }
  }
}
