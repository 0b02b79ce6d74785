/*
 * Bottom sheet dialog that shows a StockAttributeDialog view model built from a product, its stock
 * list, a title and a note, all taken at construction and passed on unchanged; onViewAttached adds
 * nothing.
 */
package com.evbebex.guliguli.view.widget;

import android.content.Context;

import com.evbebex.guliguli.bean.common.CommonStock;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.dialog.StockAttributeDialog;

import io.android.viewmodel.ui.dialog.BottomVModelDialog;
import io.android.vmodel.BaseViewModel;

import java.util.List;

public class ProductStockDialog extends BottomVModelDialog {
    private ProductDetailEntity product;
    private final List<CommonStock> stocks;
    private final String titleText;
    private final String noteText;

    public ProductStockDialog(Context context, ProductDetailEntity product, final List<CommonStock> stocks, String titleText, String noteText) {
        super(context);
        this.stocks = stocks;
        this.titleText = titleText;
        this.product = product;
        this.noteText = noteText;
    }

    @Override
    public BaseViewModel createViewModel() {
        // The fields are read when createViewModel runs, so the view model gets the constructor's
        // values.
        return new StockAttributeDialog(product, stocks, titleText, noteText);
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {

    }
}
