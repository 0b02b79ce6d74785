/*
 * A sign-in header holding a day count and a signed flag. While attached, it keeps the sign text
 * view's colour and text in step with the flag through a property-changed callback. onViewAttached
 * draws the current state and registers the callback, and onDestroy removes that same instance. A
 * click hands this model to an optional callback.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.SignHeaderBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;

public class SignHeaderViewModel extends BaseViewModel<ViewInterface<SignHeaderBinding>> {
    /**
     * Starts as "14" until setSignDays replaces it.
     */
    public ObservableField<String> signDays = new ObservableField<>("14");
    public ObservableBoolean signed = new ObservableBoolean(false);

    /**
     * Created once and reused, so registration and removal use the same instance and the removal
     * matches.
     */
    private Observable.OnPropertyChangedCallback propertyCallback;

    private Consumer<SignHeaderViewModel> clickCallback;

    private Observable.OnPropertyChangedCallback getPropertyCallback() {
        if (propertyCallback == null) {
            propertyCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    updateSignText();
                }
            };
        }
        return propertyCallback;
    }

    private void updateSignText() {
        // Signed shows str_today_have_sign in color_ccffffff; not signed shows str_today_sign in
        // color_009CE0.
        if (signed.get()) {
            getSignTextView().setTextColor(getColors(R.color.color_ccffffff));
            getSignTextView().setText(getStrings(R.string.str_today_have_sign));
        } else {
            getSignTextView().setTextColor(getColors(R.color.color_009CE0));
            getSignTextView().setText(getStrings(R.string.str_today_sign));
        }
    }

    private TextView getSignTextView() {
        return getView().getBinding().signTextView;
    }

    public SignHeaderViewModel setClickCallback(Consumer<SignHeaderViewModel> clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public SignHeaderViewModel setSignDays(String days) {
        this.signDays.set(days);
        return this;
    }

    public SignHeaderViewModel setSigned(boolean signed) {
        // ObservableBoolean notifies only on a real change, so setting the current value again
        // triggers no redraw.
        this.signed.set(signed);
        return this;
    }

    /**
     * Does nothing without a callback; an exception from the callback is printed instead of
     * thrown.
     */
    public void fireClick() {
        if (clickCallback != null) {
            try {
                clickCallback.accept(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sign_header;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same callback instance registered on attach, so the flag stops touching this
        // view after destroy.
        signed.removeOnPropertyChangedCallback(getPropertyCallback());
    }

    @Override
    public void onViewAttached(View view) {
        // Draws once up front, because the callback fires only on later changes of the flag.
        updateSignText();
        signed.addOnPropertyChangedCallback(getPropertyCallback());
    }
}
