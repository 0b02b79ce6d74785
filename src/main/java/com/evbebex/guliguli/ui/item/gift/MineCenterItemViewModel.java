/*
 * One row of a menu list, shown by item_mine_center. Chained setters give it an icon resource, a
 * text label, a count badge and an optional click action. performClick runs the action and prints
 * any exception instead of passing it on.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TextBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class MineCenterItemViewModel extends BaseViewModel<ViewInterface<TextBinding>> {
    /**
     * The launcher icon stays in place until setIconRes replaces it.
     */
    @DrawableRes
    public int iconRes = R.drawable.ic_launcher;
    public ObservableField<String> text = new ObservableField<>();
    public ObservableField<String> count = new ObservableField<>();
    public ObservableBoolean visible = new ObservableBoolean(false);

    private Action clickAction;

    public MineCenterItemViewModel setIconRes(@DrawableRes int drawableId) {
        this.iconRes = drawableId;
        return this;
    }

    public MineCenterItemViewModel setClickAction(Action action) {
        this.clickAction = action;
        return this;
    }

    public MineCenterItemViewModel setText(String text) {
        this.text.set(text);
        return this;
    }

    public void performClick() {
        if (clickAction != null) {
            try {
                clickAction.run();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public MineCenterItemViewModel setCount(int count) {
        // Visibility follows the sign of the count: 3 shows "3", while 0 or a negative count still
        // stores its text but hides it.
        this.visible.set(count > 0);
        this.count.set(count + "");
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mine_center;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
