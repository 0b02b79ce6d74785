package com.evbebex.guliguli.viewmodel.base;

import android.databinding.ViewDataBinding;

import io.android.library.ui.view.ActivityInterface;
import io.android.vmodel.BaseViewModel;

/**
 * 已Activity实现的view模型
 */

public abstract class ActivityViewModel<T extends ViewDataBinding> extends BaseViewModel<ActivityInterface<T>> {

}
