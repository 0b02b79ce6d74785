/*
 * Binds a ReplaceGoodsSuccessViewModel to a row: title, expressName, createdAt and shippingSn go
 * to titleView, subtitleView, priceView and tagView. enabled sets timeView's visibility, and a tap
 * on timeView calls runConfirmAction. Each observable sits in a listener slot whose change ORs one
 * bit into mDirtyFlags: slots 0 to 5 map to 0x1 to 0x20, with slot 4 holding the view model
 * itself, and 0x40 stands for a full rebind. executeBindings takes and clears the bits, then
 * re-reads, re-registers and writes only what their masks select.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

public class VideoItemBinding extends ItemReplaceGoodsSuccessBinding implements com.evbebex.guliguli.click.PositionClickListener.PositionClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The image with id iv_isNew goes to index 6 of bindings and is handed to the superclass.
    sViewsWithIds.put(R.id.iv_isNew, 6);
  }
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView titleView;
  @NonNull
  private final TextView subtitleView;
  @NonNull
  private final TextView timeView;
  @NonNull
  private final TextView priceView;
  @NonNull
  private final TextView tagView;
  /**
   * Built in the constructor as a PositionClickListener with id 1, and attached to timeView only
   * on full passes.
   */
  @Nullable
  private final View.OnClickListener timeClickListener;

  /**
   * Reached through timeClickListener. The position and view arguments are not read, and with no
   * view model the tap does nothing.
   */
  @Override
  public final void onPositionClick(int position, View view) {
    // localize variables for thread safety
    com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel viewModel = this.viewModel;
    boolean viewModelNotNull = false;

    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
      viewModel.runConfirmAction();
    }
  }
  /**
   * Starts with all bits set, and the constructor's invalidateAll replaces this with 0x40.
   */
  private long mDirtyFlags = -1L;
  public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the length of bindings: index 0 is the root, 1 to 5 are the text views and 6 is the
    // image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of listener slots, matching cases 0 to 5 of onFieldChange.
    super(bindingComponent, root, 6
        , (ImageView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    this.timeView = (TextView) bindings[3];
    this.timeView.setTag(null);
    this.priceView = (TextView) bindings[4];
    this.priceView.setTag(null);
    this.tagView = (TextView) bindings[5];
    this.tagView.setTag(null);
    setRootTag(root);
    // The listener is created before invalidateAll, so the full pass it schedules has a listener
    // to attach to timeView.
    timeClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs because 0x40 is in every mask that writes a view, so other
        // pending bits would add nothing.
        mDirtyFlags = 0x40L;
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
    // Id 3 is the only variable this binding accepts; any other id is left unset and reported with
    // false.
    if (3 == variableId) {
      setViewModel((com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel ViewModel) {
    // Slot 4 now watches the new view model, so its whole-object notifications set 0x10 through
    // onViewModelChanged.
    updateRegistration(4, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in every field mask, so each field is re-read from the new view model. A null
      // view model clears the texts and passes false to onBindVisible.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the first argument of each updateRegistration call in executeBindings;
    // the result is true only when a bit was set.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onVisibilityChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onSubtitleChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onPriceChanged((ObservableField<String>) object, fieldId);
      case 4 :
        return onViewModelChanged((com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel) object, fieldId);
      case 5 :
        return onTimeChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(ObservableField<String> ViewModelTitle, int fieldId) {
    // Only fieldId 0, reported when the observable is set as a whole, marks a bit; any other id
    // returns false and triggers no rebind. The handlers below follow the same rule.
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
  private boolean onVisibilityChanged(ObservableBoolean ViewModelVisibilityEnabled, int fieldId) {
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
  private boolean onSubtitleChanged(ObservableField<String> ViewModelSubtitle, int fieldId) {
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
  private boolean onPriceChanged(ObservableField<String> ViewModelPrice, int fieldId) {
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
  private boolean onViewModelChanged(com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel ViewModel, int fieldId) {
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
  private boolean onTimeChanged(ObservableField<String> ViewModelTime, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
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
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock keeps any change that lands during this pass for a later pass.
      mDirtyFlags = 0;
    }
    String viewModelTitleGet = null;
    com.evbebex.guliguli.aftersale.ReplaceGoodsSuccessViewModel viewModel = this.viewModel;
    String viewModelSubtitleGet = null;
    boolean visibilityEnabled = false;
    boolean visibilityEnabledGet = false;
    String viewModelPriceGet = null;
    ObservableField<String> viewModelTitle = null;
    String viewModelTimeGet = null;
    ObservableField<String> viewModelSubtitle = null;
    ObservableBoolean viewModelVisibilityEnabled = null;
    ObservableField<String> viewModelPrice = null;
    ObservableField<String> viewModelTime = null;

    // 0x7f covers all seven bits.
    if ((dirtyFlags & 0x7fL) != 0) {

        // Each mask is the field's own bit plus 0x10 and 0x40; for title, 0x1 | 0x10 | 0x40 =
        // 0x51.
        if ((dirtyFlags & 0x51L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        // Worked example: if only enabled is set, dirtyFlags is 0x2, which meets 0x52 and no other
        // mask, so only timeView's visibility changes.
        if ((dirtyFlags & 0x52L) != 0) {
            if (viewModel != null) {
                // read viewModel.enabled
                viewModelVisibilityEnabled = viewModel.enabled;
            }
            // Re-registering on every pass moves slot 1 to the enabled field of the current view
            // model, or to nothing when it is null.
            updateRegistration(1, viewModelVisibilityEnabled);

            if (viewModelVisibilityEnabled != null) {
                // read viewModel.enabled.get()
                visibilityEnabledGet = viewModelVisibilityEnabled.get();
            }

            // read viewModel.enabled.get()
            visibilityEnabled = visibilityEnabledGet;
        }
        if ((dirtyFlags & 0x54L) != 0) {
            if (viewModel != null) {
                // read viewModel.expressName
                viewModelSubtitle = viewModel.expressName;
            }
            updateRegistration(2, viewModelSubtitle);

            if (viewModelSubtitle != null) {
                // read viewModel.expressName.get()
                viewModelSubtitleGet = viewModelSubtitle.get();
            }
        }
        // Slot 3 and bit 0x8 follow shippingSn, whose text goes to tagView.
        if ((dirtyFlags & 0x58L) != 0) {
            if (viewModel != null) {
                // read viewModel.shippingSn
                viewModelPrice = viewModel.shippingSn;
            }
            updateRegistration(3, viewModelPrice);

            if (viewModelPrice != null) {
                // read viewModel.shippingSn.get()
                viewModelPriceGet = viewModelPrice.get();
            }
        }
        // createdAt sits in slot 5 with bit 0x20, so its mask 0x70 combines that bit with 0x10 and
        // 0x40.
        if ((dirtyFlags & 0x70L) != 0) {
            if (viewModel != null) {
                // read viewModel.createdAt
                viewModelTime = viewModel.createdAt;
            }
            updateRegistration(5, viewModelTime);

            if (viewModelTime != null) {
                // read viewModel.createdAt.get()
                viewModelTimeGet = viewModelTime.get();
            }
        }
    }
    if ((dirtyFlags & 0x51L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x54L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
    }
    if ((dirtyFlags & 0x52L) != 0) {
        // onBindVisible receives enabled directly, unlike EditPriceBinding, which negates its
        // flag.
        BindingViewAdapter.onBindVisible(this.timeView, visibilityEnabled);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // Only the 0x40 bit reaches here, so the click listener is set on full passes and is not
        // set again on field changes.
        this.timeView.setOnClickListener(timeClickListener);
    }
    // priceView shows viewModel.createdAt, and tagView shows viewModel.shippingSn.
    if ((dirtyFlags & 0x70L) != 0) {
        TextViewBindingAdapter.setText(this.priceView, viewModelTimeGet);
    }
    if ((dirtyFlags & 0x58L) != 0) {
        TextViewBindingAdapter.setText(this.tagView, viewModelPriceGet);
    }
  }
}
