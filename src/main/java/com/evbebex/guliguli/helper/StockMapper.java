/*
 * Converts a product detail's stock entries into CommonStock rows. There are three cases: every
 * stock at its normal quantity and price, spike stocks limited by both quantities, and group-buy
 * stocks at the activity price. Each method skips null entries, keeps the original order, and
 * needs the detail and its stock list to be non-null. selectStocks picks between the group-buy and
 * normal mappings with a flag.
 */
package com.evbebex.guliguli.helper;

import com.evbebex.guliguli.bean.common.CommonStock;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.bean.product.StockEntity;

import io.android.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class StockMapper {
    private static CommonStock newStock(int id, int quantity, String attributeName, String price, List<Integer> attrIds) {
        // Quantity comes second here but fourth in the CommonStock constructor. Callers of
        // newStock use this helper's order.
        return new CommonStock(id, attributeName, price, quantity, attrIds);
    }

    /** 秒杀 */
    public static List<CommonStock> spikeStocks(ProductDetailEntity productDetail) {
        List<CommonStock> stocks = new ArrayList<>();
        List<StockEntity> stockEntities = productDetail.getStocks();
        int len = stockEntities.size();
        for (int i = 0; i < len; i++) {
            StockEntity e = stockEntities.get(i);
            if (e == null) continue;
            // Only entries with a non-empty list of active spike buys are included.
            if (Collections.isEmpty(e.getSpikeBuyActive())) continue;

            int availableQuantity = 0;
            // The quantity is the smaller of the two only when both are positive, and 0 otherwise.
            // Spike 5 and available 3 give 3. Spike 5 and available 0 give 0. Spike -1 and
            // available 8 give 0.
            if (e.getSpikeAvailableQuantity() > 0 && e.getAvailableQuantity() > 0) {
                availableQuantity = Math.min(e.getSpikeAvailableQuantity(), e.getAvailableQuantity());
            }
            CommonStock stock = newStock(e.id, availableQuantity, e.getAttributeName(),
                e.getPrice(), e.getAttributesId());
            stocks.add(stock);
        }
        return stocks;
    }

    public static List<CommonStock> selectStocks(ProductDetailEntity product, boolean shouldUseGroupBuyStock) {
        return shouldUseGroupBuyStock ? groupBuyStocks(product) : availableStocks(product);
    }

    public static List<CommonStock> allStocks(ProductDetailEntity productDetail) {
        List<CommonStock> stocks = new ArrayList<>();
        List<StockEntity> stockEntities = productDetail.getStocks();
        int len = stockEntities.size();
        for (int i = 0; i < len; i++) {
            StockEntity e = stockEntities.get(i);
            if (e == null) continue;
            CommonStock stock = newStock(e.id, e.getAvailableQuantity(), e.getAttributeName(),
                e.getPrice(), e.getAttributesId());
            stocks.add(stock);
        }
        return stocks;
    }

    /**
     * Produces the same rows as allStocks.
     */
    public static List<CommonStock> availableStocks(ProductDetailEntity productDetail) {
        List<CommonStock> stocks = new ArrayList<>();
        List<StockEntity> stockEntities = productDetail.getStocks();
        int len = stockEntities.size();
        for (int i = 0; i < len; i++) {
            StockEntity e = stockEntities.get(i);
            if (e == null) continue;
            CommonStock stock = newStock(e.id, e.getAvailableQuantity(), e.getAttributeName(),
                e.getPrice(), e.getAttributesId());
            stocks.add(stock);
        }
        return stocks;
    }

    /** 拼团 */
    public static List<CommonStock> groupBuyStocks(ProductDetailEntity productDetail) {
        List<CommonStock> stocks = new ArrayList<>();
        List<StockEntity> stockEntities = productDetail.getStocks();
        int len = stockEntities.size();
        for (int i = 0; i < len; i++) {
            StockEntity e = stockEntities.get(i);
            if (e == null) continue;
            if (Collections.isEmpty(e.getGroupBuyActive())) continue;
            // The price is the activity price, but the quantity stays the regular available
            // quantity.
            CommonStock stock = newStock(e.id, e.getAvailableQuantity(), e.getAttributeName(),
                e.getActivityPrice(), e.getAttributesId());
            stocks.add(stock);
        }
        return stocks;
    }
}
