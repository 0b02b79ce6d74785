/*
 * Exposes the refund reason, content and requested amount of an already submitted after-sale
 * application as observable fields for one list item. The constructor copies the three values once
 * from the entity, and hasRefundAmount then follows the amount field.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemAfterSaleApplyContentBinding;
import com.evbebex.guliguli.entity.AppliedEntity;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

public class AfterSaleApplyContentViewModel extends BaseViewModel<ViewInterface<ItemAfterSaleApplyContentBinding>> {

    private String type;

    public ObservableBoolean hasRefundAmount = new ObservableBoolean(true);
    public ObservableField<String> refundReason = new ObservableField<>();
    public ObservableField<String> refundContent = new ObservableField<>();
    public ObservableField<String> refundAmount = new ObservableField<>();

    public AfterSaleApplyContentViewModel(String type, AppliedEntity appliedEntity) {
        this.type = type;

        if (appliedEntity != null) {
            refundReason.set(appliedEntity.getRefundReason());
            refundContent.set(appliedEntity.getRefundContent());
            refundAmount.set(appliedEntity.getAppliedRefundAmount());
        }

        // Computed after the optional copy. With a null entity the amount field stays unset, so
        // the flag is set from that unset value and not left at its initial true.
        hasRefundAmount.set(!Strings.isEmpty(refundAmount.get()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_after_sale_apply_content;
    }

    @Override
    public void onViewAttached(View convertView) {

    }
}
