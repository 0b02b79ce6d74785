/*
 * Base for the captcha screen's binding. It holds the Captcha widget and the included header
 * binding as public final views, plus a bindable CaptchaViewModel slot that subclasses fill in.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.ui.common.CaptchaViewModel;
import com.evbebex.guliguli.view.widget.captcha.Captcha;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public abstract class CaptchaBaseBinding extends ViewDataBinding {
  @NonNull
  public final Captcha captcha;
  @NonNull
  public final IncludeHeaderBinding includeHeader;
  @Bindable
  protected CaptchaViewModel viewModel;

  protected CaptchaBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               Captcha captcha, IncludeHeaderBinding includeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captcha = captcha;
    this.includeHeader = includeHeader;
    // Marks the header binding as contained in this one, so rebind requests from the include go
    // through this parent.
    setContainedBinding(this.includeHeader);
  }
}
