/*
 * Bottom dialog for choosing a product's attribute combination and quantity. It lists a price row,
 * one selector group per attribute pack, a divider and a quantity row. Each group reports a
 * selection by key; the dialog then looks up the stock whose attribute ids equal the full
 * selection and updates price and maximum quantity. It also enables only the values that share an
 * in-stock stock with the latest choice. Confirming with a matched stock closes the dialog and
 * posts the stock id and quantity on the RxBus.
 */
package com.evbebex.guliguli.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.common.CommonStock;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.entity.StockAttributePackEntity;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.attribute.AttributeContentViewModel;
import com.evbebex.guliguli.attribute.AttributeDetailViewModel;
import com.evbebex.guliguli.attribute.AttributeHeaderViewModel;
import com.evbebex.guliguli.product.viewmodel2.QuantityViewModel;

import io.android.rx.bus.RxBus;
import io.android.utils.callback.common.Action0;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Screens;
import io.android.utils.util.Strings;
import io.android.viewmodel.common.dialog.DialogBottomREVModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StockAttributeDialog extends DialogBottomREVModel {

    // 所有可能组合
    private final List<CommonStock> stocks;

    private final String productId;
    private final String productName;

    // 商品属性列表
    private ProductDetailEntity productDetail;

    // 尺码选择模块VM
    private List<AttributeDetailViewModel> attributeGroups = new ArrayList<>();

    // 商品数量VM
    private QuantityViewModel quantityModel;

    // 当前选中属性的id
    private List<Integer> selectedIds = new ArrayList<>();

    private AttributeContentViewModel priceModel;
    /**
     * Null until every group has a selection that matches one stock; confirm refuses to proceed
     * while it is null.
     */
    private CommonStock selectedStock;

    public StockAttributeDialog(ProductDetailEntity productDetail, List<CommonStock> commonStocks, String productName, String productId) {
        this.productId = productId;
        this.productName = productName;
        this.productDetail = productDetail;
        stocks = commonStocks;
    }

    private AttributeDetailViewModel createAttributeGroup(StockAttributePackEntity entity, List<Integer> selectedIds) {
        return new AttributeDetailViewModel(entity, selectedIds, createSelectionListener());
    }

    private Consumer<String> createSelectionListener() {
        return key -> onAttributeSelected(key);
    }

    private ProductParam createParam(int stockId, int quantity) {
        return new ProductParam(stockId, quantity, "");
    }

    /**
     * Collects the other attribute ids of every stock that contains id and has quantity above
     * zero. One copy of id itself is dropped per stock, and duplicates across stocks remain.
     * Example: stocks [1,5] qty 2, [1,6] qty 0 and [2,5] qty 3, with id 1, give [5].
     */
    private List<Integer> findLinkedAttributeIds(int id) {
        // 寻找有货选项
        List<Integer> linkedIds = new ArrayList<>();
        for (int i = 0; i < stocks.size(); i++) {
            if (stocks.get(i).getAttributesId().contains(id) && stocks.get(i).getQuantity() > 0) {
                linkedIds.addAll(stocks.get(i).getAttributesId());
                // indexOf returns an int, so this removes by index the occurrence just added;
                // copies from earlier stocks were already removed.
                linkedIds.remove(linkedIds.indexOf(id));
            }
        }
        return linkedIds;
    }

    // 据选择的属性值，更新其他属性值是否有效
    private void updateEnabledStates(String selectedKey) {
        // 所有当前没选择属性的条目，全部更新，如果在关联列表中，就设置为true
        // 找到当前选中属性
        int selectedId = -1;
        // If several groups hold the key, the last one wins. If none does, selectedId stays -1 and
        // only stocks listing -1 could link anything.
        for (int i = 0; i < attributeGroups.size(); i++) {
            if (Strings.isEquals(attributeGroups.get(i).selectedKey.get(), selectedKey)) {
                selectedId = attributeGroups.get(i).getSelectedId();
            }
        }
        List<Integer> linkedIds = findLinkedAttributeIds(selectedId);

        for (int i = 0; i < attributeGroups.size(); i++) {
            if (Strings.isEquals(attributeGroups.get(i).selectedKey.get(), selectedKey)) {
                // 选中条目，不更新，比如设置可点击等
            } else {
                // 未选中条目：在linkedIds中的设置为可用，否则不可用
                for (int j = 0; j < attributeGroups.get(i).attributes.size(); j++) {
                    // Values are enabled purely by membership in linkedIds, so every value in the
                    // other groups is disabled when the chosen value has no in-stock partner.
                    if (linkedIds.contains(attributeGroups.get(i).attributes.get(j).getId())) {
                        attributeGroups.get(i).views.get(j).setEnabled(true);
                    } else {
                        attributeGroups.get(i).views.get(j).setEnabled(false);
                    }
                }
            }
        }
    }

    private void onAttributeSelected(String selectedKey) throws Exception {
        if (isAllSelected()) {
            // 找到对应数据
            selectedIds.clear();
            for (int i = 0; i < attributeGroups.size(); i++) {
                selectedIds.add(attributeGroups.get(i).getSelectedId());
            }
            // 按照id从小到大排序
            Collections.sort(selectedIds, Integer::compareTo);

            // Matching compares ordered arrays, so a stock matches only if its attribute id list
            // is in ascending order and has the same length as the sorted selection. If none
            // matches, selectedStock stays null and the quantity limit keeps its earlier value.
            selectedStock = null;
            for (int j = 0; j < stocks.size(); j++) {
                if (Arrays.equals(selectedIds.toArray(), stocks.get(j).getAttributesId().toArray())) {
                    selectedStock = stocks.get(j);

                    // 更新库存
                    getQuantityModel().setMaxQuantity(selectedStock.getQuantity());
                    priceModel.value.set(selectedStock.getPrice());
                }
            }
        } else {
            // Any incomplete selection resets the quantity row and drops the matched stock.
            getQuantityModel().reset();
            selectedStock = null;
        }
        // Runs in both branches, after the stock lookup, using the key of the group that just
        // changed.
        updateEnabledStates(selectedKey);
    }

    private boolean isAllSelected() {
        // With no groups yet, nothing counts as selected.
        if (io.android.utils.util.Collections.isEmpty(attributeGroups)) {
            return false;
        }
        for (int i = 0; i < attributeGroups.size(); i++) {
            if (!attributeGroups.get(i).hasSelection()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void initHeader(ViewGroup header) {
        // 顶部：信息
        ViewModelHelper.bind(header, this, createTitle());
    }

    @Override
    public void initFooter(ViewGroup footer) {
    }

    @Override
    public void onViewAttached(View view) {
        setDialogBgRes(R.drawable.bg_product_attributes);
        getRecyclerView().setPadding(getDimensionPixelOffsets(R.dimen.dp_35), 0, getDimensionPixelOffsets(R.dimen.dp_35), 0);

        // 价格
        getAdapter().add(getPriceModel());

        // 有可用数据的id集合
        // 默认：选择所有支持第一个属性的集合
        int selectedId = productDetail.getStockAttributesPack().get(0).getData().get(0).getId();
        // Requires at least one pack with at least one value, or get(0) throws. The initial set is
        // the first value of the first pack plus every id that shares an in-stock stock with it.
        // Every group receives this same list.
        List<Integer> selectedIds = findLinkedAttributeIds(selectedId);
        selectedIds.add(selectedId);

        for (int i = 0; i < productDetail.getStockAttributesPack().size(); i++) {
            attributeGroups.add(createAttributeGroup(productDetail.getStockAttributesPack().get(i), selectedIds));
        }
        getAdapter().addAll(attributeGroups);

        // 分割线ViewModel
        getAdapter().add(createSeparator());

        // Quantity VM
        getAdapter().add(getQuantityModel());
    }

    private BaseViewModel createTitle() {
        return new AttributeHeaderViewModel(productName);
    }

    private BaseViewModel createSeparator() {
        return new DividerViewModel()
                .setTopRes(R.dimen.dp_20)
                .setLeftRes(R.dimen.dp_17)
                .setRightRes(R.dimen.dp_20)
                .setBottomRes(R.dimen.dp_20)
                .setLeftPadding(Screens.getScreenWidth(getContext()))
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_1))
                .setBackgroundColor(R.color.color_f2f2f2);
    }

    public AttributeContentViewModel getPriceModel() {
        if (priceModel == null) {
            // Starts with productId as its value; onAttributeSelected later overwrites it with the
            // matched stock's price.
            priceModel = new AttributeContentViewModel().setValue(productId);
        }
        return priceModel;
    }

    public QuantityViewModel getQuantityModel() {
        if (null == quantityModel) {
            // Created lazily; the first caller builds it with the quantity check action and the
            // confirm action.
            quantityModel = new QuantityViewModel(quantityAction, createConfirmAction());
        }
        return quantityModel;
    }

    private Action0 quantityAction = () -> {
        onQuantityAction();
    };

    private Action0 createConfirmAction() {
        return () -> {
            confirm();
        };
    }

    private void checkQuantity() {
        int tipsId = R.string.str_select_stocks_tips;
        // Stays silent only when all groups are selected and one more unit stays within the
        // maximum. Quantity 2 with max 3 passes, while 3 with max 3 shows the out-of-stock tip. An
        // incomplete selection shows the select-stocks tip.
        if (!isAllSelected()) {
            // 没有选中属性
            tipsId = R.string.str_select_stocks_tips;
        } else if ((getQuantityModel().quantity.get() + 1) <= getQuantityModel().maxQuantity) {
            return;
        } else {
            tipsId = R.string.str_quantity_empty;
        }
        ToastHelper.showMessage(tipsId);
    }

    // 检查数量
    private void onQuantityAction() {
        checkQuantity();
    }

    // 确认提交
    private void confirm() {
        if (selectedStock == null) {
            ToastHelper.showMessage(R.string.str_select_stocks_tips);
        } else {
            // Dismisses, then posts a ProductParam with the stock id and current quantity under
            // the tag confir_attrs, which subscribers must match exactly.
            getView().getDialog().dismiss();
            RxBus.getDefault().send(createParam(selectedStock.getId(), getQuantityModel().getQuantity()), "confir_attrs");
        }
    }
}
