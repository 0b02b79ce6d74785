/*
 * Holds the refund amount, reason and remark for one refund row, plus a visibility flag fixed at
 * construction. The setters return this so callers can chain them. Attaching the view does no
 * extra work because the layout reads the observable fields.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TitlePriceBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

/**
 * Description：退款
 */
public class ReturnMoneyViewModel extends BaseViewModel<ViewInterface<TitlePriceBinding>> {
    /**
     * All three text fields start as null, not as empty strings, until their setters run.
     */
    public ObservableField<String> amount = new ObservableField<>(); //金额
    public ObservableField<String> reason = new ObservableField<>(); //退款原因
    public ObservableField<String> remark = new ObservableField<>(); //退款备注
    public ObservableBoolean visible = new ObservableBoolean(true);

    /**
     * Only visibility is taken here; the text comes from the chained setters.
     */
    public ReturnMoneyViewModel(boolean visible) {
        this.visible.set(visible);
    }

    /**
     * 设置退款金额
     *
     * @param amount 退款金额
     * @return ReturnMoneyViewModel
     */
    public ReturnMoneyViewModel setAmount(String amount) {
        this.amount.set(amount);
        return this;
    }

    /**
     * 设置退款原因
     *
     * @param reason 退款原因
     * @return ReturnMoneyViewModel
     */
    public ReturnMoneyViewModel setReason(String reason) {
        this.reason.set(reason);
        return this;
    }

    /**
     * 设置备注
     *
     * @param remark 退款备注
     * @return ReturnMoneyViewModel
     */
    public ReturnMoneyViewModel setRemark(String remark) {
        this.remark.set(remark);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_return_money;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
