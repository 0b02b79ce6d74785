/*
 * Two-way binds a three-input payment form to a CreditPayViewModel. Three EditTexts and three
 * TextView labels are filled from the view model's observable string fields. Each field is
 * registered as a local observable, so a change to it sets its own dirty bit, and executeBindings
 * rereads only the fields whose masks match. Text typed into the inputs flows back through
 * InverseBindingListeners into cardNumber, password and detailAddress. Clicks on the labels reach
 * onPositionClick with positions 1 to 3. Text watchers and click listeners are attached only on a
 * full invalidation, bit 0x80.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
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
import com.evbebex.guliguli.checkout.CreditPayViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public class InputFormBinding extends HeaderBaseBinding implements PositionClickListener.PositionClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots: the root container at 0, the six form views at 1 to 6, and the header include
    // at 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
            new String[]{"include_header"},
            new int[]{7},
            new int[]{R.layout.include_header});
    // No views are looked up by id for this layout.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final EditText firstInput;
  @NonNull
  private final TextView firstLabel;
  @NonNull
  private final EditText secondInput;
  @NonNull
  private final TextView secondLabel;
  @NonNull
  private final EditText thirdInput;
  @NonNull
  private final TextView thirdLabel;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener thirdClickListener;
  @Nullable
  private final android.view.View.OnClickListener firstClickListener;
  @Nullable
  private final android.view.View.OnClickListener secondClickListener;
  // Inverse Binding Event Handlers
  private InverseBindingListener firstInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(InputFormBinding.this.firstInput);
      CreditPayViewModel viewModel = InputFormBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> cardNumber = viewModel.cardNumber;
        if (cardNumber != null) {
          cardNumber.set(text);
        }
      }
    }
  };
  /**
   * Same round trip for the second input and viewModel.password.
   */
  private InverseBindingListener secondInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(InputFormBinding.this.secondInput);
      CreditPayViewModel viewModel = InputFormBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> password = viewModel.password;
        if (password != null) {
          password.set(text);
        }
      }
    }
  };
  /**
   * Same round trip for the third input and viewModel.detailAddress.
   */
  private InverseBindingListener thirdInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(InputFormBinding.this.thirdInput);
      CreditPayViewModel viewModel = InputFormBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> detailAddress = viewModel.detailAddress;
        if (detailAddress != null) {
          detailAddress.set(text);
        }
      }
    }
  };

  public InputFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven local fields (0 to 6) are observed: the header, five string fields and the view model,
    // as listed in onFieldChange.
    super(bindingComponent, root, 7
            , (IncludeHeaderBinding) bindings[7]
    );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.firstInput = (EditText) bindings[1];
    this.firstInput.setTag(null);
    this.firstLabel = (TextView) bindings[2];
    this.firstLabel.setTag(null);
    this.secondInput = (EditText) bindings[3];
    this.secondInput.setTag(null);
    this.secondLabel = (TextView) bindings[4];
    this.secondLabel.setTag(null);
    this.thirdInput = (EditText) bindings[5];
    this.thirdInput.setTag(null);
    this.thirdLabel = (TextView) bindings[6];
    this.thirdLabel.setTag(null);
    setRootTag(root);
    // listeners
    thirdClickListener = new PositionClickListener(this, 3);
    // The position passed here picks the action in onPositionClick: 1 for the first label, 2 for
    // the second and 3, set just above, for the third.
    firstClickListener = new PositionClickListener(this, 1);
    secondClickListener = new PositionClickListener(this, 2);
    // Called after the listeners exist, because the 0x80 pass it schedules attaches them to the
    // labels.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is the full-rebind bit. Every mask in executeBindings includes it, so the next pass
      // rereads all fields and rewires the listeners.
      mDirtyFlags = 0x80L;
    }
    includeHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the only one accepted; any other id returns false.
    if (3 == variableId) {
      setViewModel((CreditPayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 1, 2, 4, 5 and 6 are the string fields
    // read in executeBindings, 3 is the view model and 0 is the header.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeHeader((IncludeHeaderBinding) object, fieldId);
      case 1 :
        return onChangeFirstText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeSecondText((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModel((CreditPayViewModel) object, fieldId);
      case 4 :
        return onChangeThirdText((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeFourthText((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeFifthText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler below reacts only to field id 0 and sets its own bit from the flag mapping; any
   * other id returns false and causes no rebind.
   */
  private boolean onChangeIncludeHeader(IncludeHeaderBinding IncludeHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstText(ObservableField<String> firstText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondText(ObservableField<String> secondText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(CreditPayViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdText(ObservableField<String> thirdText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFourthText(ObservableField<String> fourthText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFifthText(ObservableField<String> fifthText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable CreditPayViewModel viewModel) {
    // Moves the observer in slot 3 from the old view model to the new one before the reference is
    // stored.
    updateRegistration(3, viewModel);
    // The inverse listeners read this field on every edit, so they write to the new view model
    // without being rewired.
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is part of every field mask (0x8a, 0x8c, 0x98, 0xa8, 0xc8), so a new view model
      // rereads and re-registers all five fields. It does not rerun the watcher and click wiring,
      // which needs 0x80.
      mDirtyFlags |= 0x8L;
    }
    // Tells property callbacks on this binding that slot 3 changed; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are taken and cleared under the lock, so changes made during this pass land in the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CreditPayViewModel viewModel = this.viewModel;
    String viewModelFirstTextGet = null;
    String viewModelSecondTextGet = null;
    String viewModelThirdTextGet = null;
    String viewModelFourthTextGet = null;
    String viewModelFifthTextGet = null;
    ObservableField<String> viewModelFirstText = null;
    ObservableField<String> viewModelSecondText = null;
    ObservableField<String> viewModelThirdText = null;
    ObservableField<String> viewModelFourthText = null;
    ObservableField<String> viewModelFifthText = null;

    // 0xfe is every bit except the header's 0x1, so a header-only change skips all view-model
    // reads and only reruns the include.
    if ((dirtyFlags & 0xfeL) != 0) {
        // Each block rereads one field when its own bit, the view-model bit 0x8 or the full bit
        // 0x80 is set, and re-registers the field in its slot. A null view model registers null,
        // which drops the old observer and leaves the text null.
        if ((dirtyFlags & 0x8aL) != 0) {
            if (viewModel != null) {
                // read viewModel.validTime
                viewModelFirstText = viewModel.validTime;
            }
            updateRegistration(1, viewModelFirstText);
            if (viewModelFirstText != null) {
                viewModelFirstTextGet = viewModelFirstText.get();
            }
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            if (viewModel != null) {
                // read viewModel.detailAddress
                viewModelSecondText = viewModel.detailAddress;
            }
            updateRegistration(2, viewModelSecondText);
            if (viewModelSecondText != null) {
                viewModelSecondTextGet = viewModelSecondText.get();
            }
        }
        // Example: a cardNumber change sets 0x10 through slot 4. 0x10 & 0x98 is non-zero, while
        // 0x8a, 0x8c, 0xa8 and 0xc8 all give zero, so only cardNumber is reread and only
        // firstInput is updated.
        if ((dirtyFlags & 0x98L) != 0) {
            if (viewModel != null) {
                // read viewModel.cardNumber
                viewModelThirdText = viewModel.cardNumber;
            }
            updateRegistration(4, viewModelThirdText);
            if (viewModelThirdText != null) {
                viewModelThirdTextGet = viewModelThirdText.get();
            }
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            if (viewModel != null) {
                // read viewModel.password
                viewModelFourthText = viewModel.password;
            }
            updateRegistration(5, viewModelFourthText);
            if (viewModelFourthText != null) {
                viewModelFourthTextGet = viewModelFourthText.get();
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            if (viewModel != null) {
                // read viewModel.city
                viewModelFifthText = viewModel.city;
            }
            updateRegistration(6, viewModelFifthText);
            if (viewModelFifthText != null) {
                viewModelFifthTextGet = viewModelFifthText.get();
            }
        }
    }
    // Fields are paired with views below as follows: cardNumber to firstInput, validTime to
    // firstLabel, password to secondInput, city to secondLabel and detailAddress to thirdInput.
    // Each write uses the same mask as its read above, so no view receives a value that was not
    // reread.
    if ((dirtyFlags & 0x98L) != 0) {
        TextViewBindingAdapter.setText(this.firstInput, viewModelThirdTextGet);
    }
    // Listeners are wired only on a full rebind. The inverse listeners make each input write back
    // to its field as the user types.
    if ((dirtyFlags & 0x80L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstInputandroidTextAttrChanged);
        this.firstLabel.setOnClickListener(firstClickListener);
        TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondInputandroidTextAttrChanged);
        this.secondLabel.setOnClickListener(secondClickListener);
        TextViewBindingAdapter.setTextWatcher(this.thirdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdInputandroidTextAttrChanged);
        this.thirdLabel.setOnClickListener(thirdClickListener);
    }
    if ((dirtyFlags & 0x8aL) != 0) {
        TextViewBindingAdapter.setText(this.firstLabel, viewModelFirstTextGet);
    }
    if ((dirtyFlags & 0xa8L) != 0) {
        TextViewBindingAdapter.setText(this.secondInput, viewModelFourthTextGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        TextViewBindingAdapter.setText(this.secondLabel, viewModelFifthTextGet);
    }
    if ((dirtyFlags & 0x8cL) != 0) {
        TextViewBindingAdapter.setText(this.thirdInput, viewModelSecondTextGet);
    }
    // The header include is rebound at the end of every pass, whatever bits were set.
    executeBindingsOn(includeHeader);
  }
  // Listener Stub Implementations
  @Override
  public final void onPositionClick(int _position, android.view.View callbackArg) {
    // Positions come from the three label listeners. With no view model the click does nothing,
    // and any other position is ignored.
    CreditPayViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
        switch(_position) {
        case 3: {
            viewModel.submitPayment();
            break;
        }
        case 1: {
            viewModel.showValidTimePicker();
            break;
        }
        case 2: {
            viewModel.showCityPicker();
            break;
        }
        }
    }
}
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): firstText
        flag 2 (0x4L): secondText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): thirdText
        flag 5 (0x20L): fourthText
        flag 6 (0x40L): fifthText
        flag 7 (0x80L): null
    flag mapping end*/
}
