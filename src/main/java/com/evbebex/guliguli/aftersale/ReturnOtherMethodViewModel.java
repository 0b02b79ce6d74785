/*
 * Offers two alternative after-sale choices, only refund and replace goods, as tag buttons added
 * to a flexbox container when the view is attached. Each button carries its type constant, and a
 * click dispatches on that constant to the matching action the caller set in builder style. An
 * unset action makes the click do nothing, and an exception thrown by an action is printed rather
 * than passed on.
 */
package com.evbebex.guliguli.aftersale;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TagsBinding2;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

/**
 * Description：其他退换货
 */
public class ReturnOtherMethodViewModel extends BaseViewModel<ViewInterface<TagsBinding2>> {
    private String title; //标题
    private int type; //类型
    /**
     * These values only tag the two created buttons and choose which action a click runs.
     */
    private final static int ONLY_REFUND = 0;
    private final static int REPLACE_GOODS = 1;

    private io.reactivex.functions.Action onlyRefundAction, replaceGoodsAction;

    public ReturnOtherMethodViewModel(int type, String title) {
        this.type = type;
        this.title = title;
    }

    private TextView createOption(int type, String title) {
        TextView view = new TextView(getContext());
        // Every option gets the same fixed size from dimension resources. The top, right and
        // bottom margins keep the tags apart when the flexbox wraps them.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(getDimensionPixelOffsets(R.dimen.dp_66), getDimensionPixelOffsets(R.dimen.dp_30));
        params.topMargin = getDimensionPixelOffsets(R.dimen.dp_14);
        params.rightMargin = getDimensionPixelOffsets(R.dimen.dp_12);
        params.bottomMargin = getDimensionPixelOffsets(R.dimen.dp_15);
        view.setTextColor(getColors(R.color.color_009CE0));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.ripple_stroke_00a3da_corner_3dp_btn);
        view.setText(title);
        // The type captured here decides the branch taken in onOptionClick.
        view.setOnClickListener(view1 -> onOptionClick(type, view1));
        view.setLayoutParams(params);
        return view;
    }

    private void onOptionClick(int type, View view) {
        // These are two separate checks rather than else-if. Because the constants differ, at most
        // one action runs per click.
        if (type == ONLY_REFUND) {
            runOnlyRefund();
        }
        if (type == REPLACE_GOODS) {
            runReplaceGoods();
        }
    }

    private void runOnlyRefund() {
        if (onlyRefundAction != null) {
            try {
                onlyRefundAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void runReplaceGoods() {
        if (replaceGoodsAction != null) {
            try {
                replaceGoodsAction.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ReturnOtherMethodViewModel setOnlyRefundAction(io.reactivex.functions.Action action) {
        this.onlyRefundAction = action;
        return this;
    }

    public ReturnOtherMethodViewModel setReplaceGoodsAction(io.reactivex.functions.Action action) {
        this.replaceGoodsAction = action;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_return_other_method;
    }

    @Override
    public void onViewAttached(View view) {
        // The order of the addView calls sets the visual order: only refund first, then replace
        // goods.
        getView().getBinding().tagContainer.addView(createOption(ONLY_REFUND, getStrings(R.string.str_only_refund)));
        getView().getBinding().tagContainer.addView(createOption(REPLACE_GOODS, getStrings(R.string.str_replace_goods)));
    }
}
