package io.android.vmodel;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.common.ResHelper;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of every view model. It is bound into the layout {@link #getItemLayoutId()} at variable
 * {@link #VARIABLE_DATA} and attached to a view (the binding of that layout and its context).
 * <p>
 * Attaching runs the bindings, then {@link #onAttach()} and {@link #onViewAttached(View)}; both may
 * run again when the view model is bound to a new view. onResume, onPause and onDestroy come from
 * the host (activity, dialog or parent view model) and reach the child view models bound with
 * this one as parent.
 * </p>
 */
public abstract class BaseViewModel<T extends ViewInterface> extends BaseObservable {

    /**
     * The binding variable every layout takes its view model in (BR.data).
     */
    public static final int VARIABLE_DATA = 3;

    private T view;
    private boolean attach;
    private final Set<BaseViewModel> children = new LinkedHashSet<>();
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    /**
     * @return 布局资源 id，ViewModelHelper、ViewModelAdapter 和宿主按它生成 binding
     */
    @LayoutRes
    public abstract int getItemLayoutId();

    /**
     * Called after onAttach each time the view model is bound to a view.
     *
     * @param view 布局的根 view
     */
    public abstract void onViewAttached(View view);

    /**
     * Called once the view is set and bound, before {@link #onViewAttached(View)}.
     */
    public void onAttach() {
    }

    public void onResume() {
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.onResume();
        }
    }

    public void onPause() {
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.onPause();
        }
    }

    /**
     * Ends the streams bound with RxVMLifecycle and destroys the child view models.
     */
    public void onDestroy() {
        destroyed.onNext(true);
        for (BaseViewModel child : new ArrayList<>(children)) {
            child.onDestroy();
        }
    }

    /**
     * Binds this view model into the view's binding and runs the attach hooks.
     */
    public void attachView(T view) {
        this.view = view;
        ViewDataBinding binding = view.getBinding();
        binding.setVariable(VARIABLE_DATA, this);
        binding.executePendingBindings();
        attach = true;
        onAttach();
        onViewAttached(binding.getRoot());
    }

    /**
     * Makes child follow this view model's onResume, onPause and onDestroy.
     */
    public void addChildViewModel(BaseViewModel child) {
        children.add(child);
    }

    /**
     * Emits once this view model is destroyed, also to later subscribers.
     */
    public Observable<Boolean> getDestroyEvent() {
        return destroyed;
    }

    public T getView() {
        return view;
    }

    public boolean isAttach() {
        return attach;
    }

    /**
     * @return 所在 view 的 context，attach 之前为 null
     */
    public Context getContext() {
        return view == null ? null : view.getContext();
    }

    public View getRootView() {
        return view.getBinding().getRoot();
    }

    /**
     * Before attach (e.g. in field initialisers) resources come from the application.
     */
    public Resources getResources() {
        return view == null ? ResHelper.getResources() : getContext().getResources();
    }

    public String getStrings(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public String getStringFormatArgs(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public int getColors(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public int getDimensionPixelOffsets(@DimenRes int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    public Drawable getDrawables(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }
}
