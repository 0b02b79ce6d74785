/*
 * Decides whether a product's spike offer is still available. The detail and list product types
 * use identical logic. A missing product or spike offer counts as available.
 */
package com.evbebex.guliguli.helper;

import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;

public class SpikeChecker {
    /** 返回 false 即该商品秒杀不可用 */
    public static boolean isSpikeAvailable(ProductDetailEntity product) {
        if (product == null) return true;
        if (product.getSpikeBuy() == null) return true;
        // With a spike quantity of 10, a quantity of 10 gives 0 ≥ 0, which is true. A quantity of
        // 11 gives -1, which is false.
        return product.getSpikeBuy().getSpikeQuantity() - product.getSpikeBuy().getQuantity() >= 0;
    }

    /** 返回 false 即该商品秒杀不可用 */
    public static boolean isSpikeAvailable(ProductEntity product) {
        if (product == null) return true;
        if (product.getSpikeBuy() == null) return true;
        return product.getSpikeBuy().getSpikeQuantity() - product.getSpikeBuy().getQuantity() >= 0;
    }
}
