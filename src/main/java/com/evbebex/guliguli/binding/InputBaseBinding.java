/*
 * Base for a labelled single-input layout. It exposes an EditText, its TextView label and an
 * included header binding, plus a bindable EditEmail slot for subclasses to fill.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.account.bind.EditEmail;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class InputBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;
  @NonNull
  public final IncludeHeaderBinding includeHeader;
  @NonNull
  public final TextView label;
  @Bindable
  protected EditEmail viewModel;

  protected InputBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                             EditText input, IncludeHeaderBinding includeHeader, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.includeHeader = includeHeader;
    // Links the header to this binding, so rebind requests from the include reach this parent.
    setContainedBinding(this.includeHeader);
    this.label = label;
  }
}
