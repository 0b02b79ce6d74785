/*
 * Holds a product together with one stock record. Gson fills it from the product and product_stock
 * JSON keys, and @Parcel with OrderExtendEntity$$Parcelable carries it through Android parcels.
 * Equality and hashing compare both fields, and the setters return this for chaining.
 */
package com.evbebex.guliguli.bean.order;

import com.evbebex.guliguli.bean.product.ProductEntity;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Setter
@Getter
@ToString
@Accessors(chain = true)
@Parcel
public class OrderExtendEntity {

    @SerializedName("product")
    public ProductEntity product;
    @SerializedName("product_stock")
    public ProductStockEntity productStock;

    /**
     * Used by the parcel reader, which creates an empty instance and then assigns both fields.
     */
    public OrderExtendEntity() {
    }

    public OrderExtendEntity(ProductEntity product, ProductStockEntity productStock) {
        this.product = product;
        this.productStock = productStock;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OrderExtendEntity;
    }

    /**
     * Checks canEqual on the other object, then compares both fields null-safely, so two instances
     * whose fields are both null are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderExtendEntity)) return false;
        final OrderExtendEntity other = (OrderExtendEntity) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$product = this.getProduct();
        final Object other$product = other.getProduct();
        if (this$product == null ? other$product != null : !this$product.equals(other$product)) return false;
        final Object this$productStock = this.getProductStock();
        final Object other$productStock = other.getProductStock();
        if (this$productStock == null ? other$productStock != null : !this$productStock.equals(other$productStock))
            return false;
        return true;
    }

    public ProductEntity getProduct() {
        return product;
    }

    public ProductStockEntity getProductStock() {
        return productStock;
    }

    /**
     * Starts at 1 and folds in each field times 59, using 43 for null. With both fields null the
     * result is (1*59+43)*59+43 = 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $product = this.getProduct();
        result = result * PRIME + ($product == null ? 43 : $product.hashCode());
        final Object $productStock = this.getProductStock();
        result = result * PRIME + ($productStock == null ? 43 : $productStock.hashCode());
        return result;
    }

    /**
     * Returns this so that setProduct and setProductStock can chain.
     */
    public OrderExtendEntity setProduct(ProductEntity product) {
        this.product = product;
        return this;
    }

    public OrderExtendEntity setProductStock(ProductStockEntity productStock) {
        this.productStock = productStock;
        return this;
    }
}
