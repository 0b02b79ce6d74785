/*
 * List item model for item_sample holding display text, a background resource and a click
 * callback. The static factory builds one by chaining the three setters, and onClick wraps the
 * callback in a click listener.
 */
package io.android.viewmodel.common.item;

import android.databinding.ObservableField;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.ItemSampleBinding;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class ItemSampleVModel extends BaseViewModel<ViewInterface<ItemSampleBinding>> {


    /**
     * Observable, so a later setText updates a bound view; bg is a plain field, so changing it
     * after binding sends no notice.
     */
    public ObservableField<String> text = new ObservableField<>();

    @DrawableRes
    public int bg = R.color.colorPrimary;

    public Action action;// 需要引入  rx 2.x

    /**
     * 用户新建输出item view model
     *
     * @param bg     背景色
     * @param text   文本信息
     * @param action 点击后的回调
     * @return item view model
     */
    public static BaseViewModel onCrateItemViewModel(@ColorRes int bg,
                                                     String text,
                                                     Action action) {
        return
                new ItemSampleVModel()
                        .setAction(action)
                        .setBg(bg)
                        .setText(text);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sample;
    }

    @Override
    public void onViewAttached(View v) {
    }

    public ItemSampleVModel setText(String text) {
        this.text.set(text);
        return this;
    }

    public ItemSampleVModel setBg(@DrawableRes int bg) {
        this.bg = bg;
        return this;
    }

    /**
     * 设置点击的回调
     *
     * @param action rx 中的 Action 用户具体逻辑的实现
     * @return this model
     */
    public ItemSampleVModel setAction(Action action) {
        this.action = action;
        return this;
    }

    /**
     * The listener reads action at click time, not at creation, so a later setAction takes effect.
     * A null action makes the click do nothing, and any exception the action throws is printed
     * rather than passed to the click handler.
     */
    public View.OnClickListener onClick() {
        return view -> {
            if (action == null) return;
            try {
                action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }
}
