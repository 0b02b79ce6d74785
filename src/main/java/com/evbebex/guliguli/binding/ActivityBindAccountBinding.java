/*
 * Holds the views of the bind-account screen and keeps them in step with a BindAccountViewModel
 * both ways. Model changes arrive through onFieldChange, which turns each registered field's local
 * id into a dirty bit. executeBindings then takes those bits, re-reads only the email, password or
 * confirm field they cover and writes it into its EditText. Typing runs the matching
 * InverseBindingListener, which writes the text back into the model's field, and a click on the
 * label calls the model's save. The included header is invalidated, checked and executed alongside
 * this binding.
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
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.account.BindAccountViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds email, password and password-confirm inputs two-way to a BindAccountViewModel and holds an
 * included header. A label click runs the model's save.
 */
public class ActivityBindAccountBinding extends BaseEditBinding implements PositionClickListener.PositionClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Six views are mapped in all; the root container at slot 0 includes the header layout, whose
    // binding lands in slot 5, and no view is looked up by id, so viewIdMap stays null.
    includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    includedLayouts.setIncludes(0,
        new String[]{"include_header"},
        new int[]{5},
        new int[]{R.layout.include_header});
    viewIdMap = null;
  }

  // dirty bits: 0x1 header, 0x2 email, 0x4 viewModel, 0x8 password, 0x10 passwordConfirm, 0x20 invalidate all
  private long pendingFlags = -1L;
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final TextView label;
  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * mapBindings walks the root once and returns the views and the header binding by slot, which
   * the private constructor then unpacks.
   */
  public ActivityBindAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private ActivityBindAccountBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
    // 5 is the count of local fields this binding can observe, matching ids 0 to 4 in
    // onFieldChange; the three EditTexts and the header binding are taken from their mapped slots.
    super(bindingComponent, root, 5
        , (EditText) objects[3]
        , (EditText) objects[2]
        , (EditText) objects[1]
        , (IncludeHeaderBinding) objects[5]
    );
    // Clearing the layout tags that mapBindings used to find these views leaves their tag slots
    // free.
    this.passwordConfirmInput.setTag(null);
    this.passwordInput.setTag(null);
    this.emailInput.setTag(null);
    this.container = (LinearLayout) objects[0];
    this.container.setTag(null);
    this.label = (TextView) objects[4];
    this.label.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new PositionClickListener(this, 1);
    // Sets the invalidate-all bit so the first executeBindings reads every field and attaches the
    // watchers and click listener; this replaces the -1 the flags field starts with.
    invalidateAll();
  }

  /**
   * View-to-model listener. It copies the confirm input's text into viewModel.confirmPassword and
   * does nothing if the model or the field is null.
   */
  private InverseBindingListener firstTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordConfirmInput);
      BindAccountViewModel viewModelObj = viewModel;
      boolean viewModelObjJavaLangObjectNull = (viewModelObj) != (null);
      if (viewModelObjJavaLangObjectNull) {

        ObservableField<String> viewModelPasswordConfirm = viewModelObj.confirmPassword;
        boolean viewModelPasswordConfirmJavaLangObjectNull = (viewModelPasswordConfirm) != (null);
        if (viewModelPasswordConfirmJavaLangObjectNull) {


          viewModelPasswordConfirm.set(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same as the confirm listener, for the password input and viewModel.password.
   */
  private InverseBindingListener secondTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
      BindAccountViewModel viewModelObj = viewModel;
      boolean viewModelObjJavaLangObjectNull = (viewModelObj) != (null);
      if (viewModelObjJavaLangObjectNull) {

        ObservableField<String> viewModelPassword = viewModelObj.password;
        boolean viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {


          viewModelPassword.set(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same again, for the email input and viewModel.email.
   */
  private InverseBindingListener thirdTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
      BindAccountViewModel viewModelObj = viewModel;
      boolean viewModelObjJavaLangObjectNull = (viewModelObj) != (null);
      if (viewModelObjJavaLangObjectNull) {

        ObservableField<String> viewModelEmail = viewModelObj.email;
        boolean viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
        if (viewModelEmailJavaLangObjectNull) {


          viewModelEmail.set(((String) (callbackArg_0)));
        }
      }
    }
  };

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning 32 (0x20) rather than or-ing it drops any single-field bits, since the
      // invalidate-all bit alone makes every read in executeBindings run.
      pendingFlags = 32L;
    }
    // The header is invalidated too, so a full rebind also refreshes the included layout.
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending work exists while any own bit is set or the header still has bindings to run.
      if (pendingFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is taken, as the view model; any other id returns false so the caller can
    // tell this layout does not declare it, and a non-null value of another type for id 3 throws
    // ClassCastException.
    if (3 == variableId) {
      setViewModel((BindAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BindAccountViewModel viewModel) {
    // Registering the model as local field 2 routes its change notices to onViewModelChange, and
    // bit 0x4 makes executeBindings re-read all three fields, since each may now come from a new
    // model; passing null drops the old registration.
    updateRegistration(2, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      pendingFlags |= 4L;
    }
    // Tells observers of this binding that its view model variable changed, under the same id 3.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids map to bits as follows: 0 the header to 0x1, 1 the email field to 0x2, 2 the model
    // to 0x4, 3 the password field to 0x8 and 4 the confirm field to 0x10, matching the
    // updateRegistration calls in executeBindings. A true result asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onHeaderBindingChange((IncludeHeaderBinding) object, fieldId);
      case 1 :
        return onTitleFieldChange((ObservableField<String>) object, fieldId);
      case 2 :
        return onViewModelChange((BindAccountViewModel) object, fieldId);
      case 3 :
        return onSubtitleFieldChange((ObservableField<String>) object, fieldId);
      case 4 :
        return onContentFieldChange((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler marks its bit only for fieldId 0, the id that ObservableField.set and
   * notifyChange report; any other property id returns false and leaves the flags alone.
   */
  private boolean onHeaderBindingChange(IncludeHeaderBinding HeaderBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTitleFieldChange(ObservableField<String> titleField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onViewModelChange(BindAccountViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSubtitleFieldChange(ObservableField<String> subtitleField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onContentFieldChange(ObservableField<String> contentField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          pendingFlags |= 16L;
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
      // Taking and clearing the flags under the lock means a change arriving during this pass sets
      // fresh bits and gets its own pass instead of being lost.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    java.lang.String viewModelPasswordGet = null;
    IncludeHeaderBinding headerBinding = this.headerBinding;
    BindAccountViewModel viewModel = this.viewModel;
    java.lang.String viewModelPasswordConfirm = null;
    java.lang.String viewModelEmailGet = null;
    ObservableField<String> viewModelPasswordConfirm1 = null;
    ObservableField<String> viewModelEmail = null;
    ObservableField<String> viewModelPassword = null;

    // 0x3e is every bit but the header's, so a header-only change skips all model reads and only
    // runs the include at the end.
    if ((dirtyFlags & 0x3e) != 0) {


      // 0x26 is invalidate-all, the model and the email field; the two masks below pair
      // invalidate-all and the model with the password bit 0x8 and the confirm bit 0x10.
      if ((dirtyFlags & 0x26) != 0) {

        if (viewModel != null) {
          // read viewModel.email
          viewModelEmail = viewModel.email;
        }
        // Registering whatever email field is current, null included, moves the listener off a
        // replaced model's field, so its later changes no longer mark this binding dirty.
        updateRegistration(1, viewModelEmail);


        if (viewModelEmail != null) {
          // read viewModel.email.get()
          viewModelEmailGet = viewModelEmail.get();
        }
      }
      // Typing in the password box runs secondTextListener, whose set on viewModel.password
      // reports fieldId 0 and marks 0x8; 0x2c matches here but 0x26 and 0x34 do not, so only the
      // password is re-read and written back.
      if ((dirtyFlags & 0x2c) != 0) {

        if (viewModel != null) {
          // read viewModel.password
          viewModelPassword = viewModel.password;
        }
        updateRegistration(3, viewModelPassword);


        if (viewModelPassword != null) {
          // read viewModel.password.get()
          viewModelPasswordGet = viewModelPassword.get();
        }
      }
      if ((dirtyFlags & 0x34) != 0) {

        if (viewModel != null) {
          // read viewModel.confirmPassword
          viewModelPasswordConfirm1 = viewModel.confirmPassword;
        }
        updateRegistration(4, viewModelPasswordConfirm1);


        if (viewModelPasswordConfirm1 != null) {
          // read viewModel.confirmPassword.get()
          viewModelPasswordConfirm = viewModelPasswordConfirm1.get();
        }
      }
    }
    // Each setText uses the same mask as its read, so a value left null because its branch was
    // skipped is never written over a view.
    if ((dirtyFlags & 0x34) != 0) {

      // TextViewBindingAdapter.setText leaves the view alone when its text already equals the
      // value, which keeps the write-back from the text listeners from looping.
      TextViewBindingAdapter.setText(this.passwordConfirmInput, viewModelPasswordConfirm);
    }
    // The watchers and the click listener are attached only on a full invalidation, not on each
    // field change.
    if ((dirtyFlags & 0x20) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.passwordConfirmInput, (TextViewBindingAdapter.BeforeTextChanged)null
          , (TextViewBindingAdapter.OnTextChanged)null
          , (TextViewBindingAdapter.AfterTextChanged)null
          , firstTextListener);
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null
          , (TextViewBindingAdapter.OnTextChanged)null
          , (TextViewBindingAdapter.AfterTextChanged)null
          , secondTextListener);
      TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null
          , (TextViewBindingAdapter.OnTextChanged)null
          , (TextViewBindingAdapter.AfterTextChanged)null
          , thirdTextListener);
      this.label.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x2c) != 0) {

      TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
    }
    if ((dirtyFlags & 0x26) != 0) {

      TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
    }
    // The header's own pending bindings run last, after this layout's views are set.
    executeBindingsOn(headerBinding);
  }
  // Listener Stub Implementations
  @Override
  public final void onPositionClick(int position, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    BindAccountViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // With no model set the click is ignored; the position and view arguments are not used.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {





      viewModel.save();
    }
  }
}
