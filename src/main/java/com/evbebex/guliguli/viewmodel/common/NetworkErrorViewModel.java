/*
 * Backs a network-error item whose retry runs an optional callback, with chainable setters for
 * that callback and for an observable visible flag. On attach, the root view's visibility is set
 * from the int visibility field. For diffing, the item compares by its own instance and reports
 * equal data for any other item.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.evbebex.guliguli.R;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.utils.callback.common.Action0;
import io.android.vmodel.BaseViewModel;

public class NetworkErrorViewModel extends BaseViewModel implements IDiffComparator {
    private Action0 retryAction;
    public ObservableBoolean visible = new ObservableBoolean(true);
    /**
     * Applied to the root view on attach; its default of 0 equals View.VISIBLE.
     */
    private int visibility;

    public NetworkErrorViewModel() {
    }

    public NetworkErrorViewModel(Action0 retryAction) {
        this.retryAction = retryAction;
    }

    public NetworkErrorViewModel setRetryAction(Action0 retryAction) {
        this.retryAction = retryAction;
        return this;
    }

    public NetworkErrorViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    public void retry() {
        // Without a retry action, as after the no-argument constructor, a retry tap does nothing.
        if (retryAction != null) {
            retryAction.call();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_network_error;
    }

    @Override
    public void onViewAttached(View view) {
        getRootView().setVisibility(visibility);
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    public NetworkErrorViewModel getSelf() {
        return this;
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameData((NetworkErrorViewModel) o);
    }

    public boolean isSameData(NetworkErrorViewModel target) {
        boolean flag = true;
        return flag;
    }
}
