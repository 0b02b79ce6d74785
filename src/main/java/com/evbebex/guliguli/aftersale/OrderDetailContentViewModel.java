/*
 * Fills the order detail's status icon and text, receiver contact fields and product rows. The
 * constructor copies the receipt into observable fields. On attach, OrderStatusHelper sets the
 * status fields, and the product list is rebuilt with one child view model per item, with dividers
 * between rows. One cached property callback, registered in the constructor and removed in
 * onDestroy, pushes icon changes into the status ImageView while the view is attached.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemOrderDetailContentBinding;
import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.helper.OrderStatusHelper;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.List;

public class OrderDetailContentViewModel extends BaseViewModel<ViewInterface<ItemOrderDetailContentBinding>> {
    public ObservableField<String> statusText = new ObservableField<>("");
    /**
     * Holds a drawable resource id and starts empty, so the image is set only once the helper
     * assigns a value.
     */
    public ObservableField<Integer> statusIcon = new ObservableField<>();
    public ObservableField<String> receiverName = new ObservableField<>("");
    public ObservableField<String> receiverPhone = new ObservableField<>("");
    public ObservableField<String> receiverAddress = new ObservableField<>("");

    /**
     * May be null in the constructor, but renderItems dereferences it, so it must be non-null by
     * attach time.
     */
    private final OrderDetailEntity order;
    private LayoutInflater inflater;
    private Observable.OnPropertyChangedCallback propertyCallback;
    /**
     * true only when the package status is 1; with no package entity it keeps its earlier value,
     * false at first.
     */
    private boolean isPackaged;

    public OrderDetailContentViewModel(OrderDetailEntity order) {
        this.order = order;
        statusIcon.addOnPropertyChangedCallback(createPropertyCallback());
        if (order != null && order.getReceipt() != null) {
            receiverName.set(order.getReceipt().getFullName());
            receiverPhone.set(order.getReceipt().getPhone());
            receiverAddress.set(order.getReceipt().getAddress());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_detail_content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal works only because createPropertyCallback returns the same cached instance that
        // was registered.
        statusIcon.removeOnPropertyChangedCallback(createPropertyCallback());
    }

    @Override
    public void onViewAttached(View view) {
        inflater = LayoutInflater.from(getContext());
        bindStatus();
        renderItems();
    }

    private void bindStatus() {
        OrderStatusHelper.bindStatusIcon(order, statusIcon, statusText);
    }

    private void renderItems() {
        // Cleared first so attaching again does not duplicate rows.
        getView().getBinding().llProducts.removeAllViews();
        List<OrderItemEntity> items = order.getItems();
        if (order.packageEntity != null) {
            isPackaged = order.packageEntity.getStatus() == 1;
        }
        if (!Collections.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                // Every item receives the order's full refund list.
                items.get(i).setRefunds(order.getRefunds());
                getView().getBinding().llProducts.addView(createItemView(items.get(i), isPackaged));
                // Dividers go only between rows: three items give item, divider, item, divider,
                // item.
                if (i != items.size() - 1) {
                    getView().getBinding().llProducts.addView(createDivider());
                }
            }
            getView().getBinding().layoutProducts.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().layoutProducts.setVisibility(View.GONE);
        }
    }

    private View createItemView(OrderItemEntity it, boolean isPackaged) {
        // The parent supplies layout params, but attachToRoot is false because renderItems adds
        // the view itself.
        View view = this.inflater.inflate(R.layout.item_order_detail_product, getView().getBinding().llProducts, false);
        ViewModelHelper.bind(DataBindingUtil.bind(view), this, new OrderItemViewModel(it, order.getType(), isPackaged));
        return view;
    }

    private View createDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(getColors(R.color.color_E7E7E7));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelOffsets(R.dimen.dp_1));
        params.bottomMargin = getDimensionPixelOffsets(R.dimen.dp_12);
        view.setLayoutParams(params);
        return view;
    }

    private Observable.OnPropertyChangedCallback createPropertyCallback() {
        if (propertyCallback == null) {
            propertyCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // Icon changes that arrive before attach or after detach are skipped.
                    if (isAttach()) {
                        getView().getBinding().ivStatus.setImageResource(statusIcon.get());
                    }
                }
            };
        }
        return propertyCallback;
    }
}
