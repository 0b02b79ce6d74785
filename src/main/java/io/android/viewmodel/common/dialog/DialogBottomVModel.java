/*
 * Base model for a bottom dialog using the dialog_bottom layout: once attached, it hands the
 * layout's llContent container to initBottomViews for subclasses to fill. Its two observable ints
 * carry the content margin and the background resource, and onCancelClick dismisses the view's
 * dialog; the binding reads all three.
 */
package io.android.viewmodel.common.dialog;

import android.databinding.ObservableInt;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.android.library.ui.view.DialogInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.DialogBottomBinding;
import io.android.vmodel.BaseViewModel;

public abstract class DialogBottomVModel<T extends DialogBottomBinding>
        extends BaseViewModel<DialogInterface<T>> {
    public ObservableInt dialogMargin = new ObservableInt();//内容 margin
    public ObservableInt dialogBgRes = new ObservableInt(R.color.transparent);

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_bottom;
    }

    public abstract void initBottomViews(ViewGroup targetView);

    /**
     * super.onAttach runs first, because getBottomContainer reaches llContent through the attached
     * view's binding.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        initBottomViews(getBottomContainer());
    }

    /**
     * Both setters return this so calls can be chained; setting an observable notifies any binding
     * registered on it.
     */
    public DialogBottomVModel<T> setDialogBgRes(@DrawableRes int dialogBgRes) {
        this.dialogBgRes.set(dialogBgRes);
        return this;
    }

    public DialogBottomVModel<T> setDialogMargin(@Dimension int dialogMargin) {
        this.dialogMargin.set(dialogMargin);
        return this;
    }

    public View.OnClickListener onCancelClick() {
        return view -> getView().getDialog().dismiss();
    }

    protected LinearLayout getBottomContainer() {
        return getView().getBinding().llContent;
    }
}
