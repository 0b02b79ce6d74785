/*
 * Base for most of the activities here. After ViewModelActivity's onCreate runs, it styles the
 * status bar. Subclasses use two overridable hooks to choose between a transparent bar and a
 * light-style bar tinted with gray_translucent. In the light-style branch it also sets
 * fitsSystemWindows on the binding's root view.
 */
package com.evbebex.guliguli.view.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.evbebex.guliguli.R;

import io.android.utils.common.ResHelper;
import io.android.utils.util.AppBars;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelActivity;

public abstract class BaseActivity<T extends ViewDataBinding, B extends BaseViewModel>
        extends ViewModelActivity<T, B> {

    /**
     * 透明状态栏
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * This hook is read only in the non-transparent branch of applyStatusBarStyle, where its value
     * goes to setFitsSystemWindows on the root view.
     */
    protected boolean shouldFitSystemWindows() {
        return true;
    }

    protected void applyStatusBarStyle() {
        if (isStatusBarTransparent()) {
            AppBars.StatusColor(this, 0);
        } else {
            AppBars.StatusBarLightStyle(this, ResHelper.getColor(R.color.gray_translucent));
            getBinding().getRoot().setFitsSystemWindows(shouldFitSystemWindows());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling runs after super.onCreate has returned, because the non-transparent branch reads
        // getBinding().getRoot().
        applyStatusBarStyle();
    }
}
