/*
 * Holds one depot entry of a cart. It carries an id, a name, a sort order and a nested
 * DepotEntity, with fields mapped from JSON by Gson through @SerializedName. @Parcel lets
 * CartDepotEntity$$Parcelable read and write the public fields directly. equals and hashCode cover
 * all four fields, and each setter returns this.
 */
package com.evbebex.guliguli.bean.common;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CartDepotEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("sort_order")
    public int sortOrder;
    @SerializedName("depot")
    public DepotEntity depot;

    /**
     * The parcel reader builds instances through this no-arg constructor before it assigns the
     * fields.
     */
    public CartDepotEntity() {
    }

    public CartDepotEntity(int id, String name, int sortOrder, DepotEntity depot) {
        this.id = id;
        this.name = name;
        this.sortOrder = sortOrder;
        this.depot = depot;
    }
    /**
     * A subclass can override this to refuse equality with a plain CartDepotEntity, and equals
     * asks the other object so either side can reject the match.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CartDepotEntity;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CartDepotEntity)) return false;
        CartDepotEntity other = (CartDepotEntity) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getId() != other.getId()) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        if (this.getSortOrder() != other.getSortOrder()) return false;
        Object this$depot = this.getDepot();
        Object other$depot = other.getDepot();
        // depot is compared with DepotEntity's equals, and two null depots count as equal.
        if (this$depot == null ? other$depot != null : !this$depot.equals(other$depot)) return false;
        return true;
    }

    /**
     * Each step is result*59 plus the field's hash, with 43 for null. For id 2, name null,
     * sortOrder 1 and depot null the steps run 61, 3642, 214879, then 12677904.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        result = result * PRIME + this.getSortOrder();
        Object $depot = this.getDepot();
        result = result * PRIME + ($depot == null ? 43 : $depot.hashCode());
        return result;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public DepotEntity getDepot() {
        return this.depot;
    }

    public CartDepotEntity setId(int id) {
        this.id = id;
        return this;
    }

    public CartDepotEntity setName(String name) {
        this.name = name;
        return this;
    }

    public CartDepotEntity setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public CartDepotEntity setDepot(DepotEntity depot) {
        this.depot = depot;
        return this;
    }

    public String toString() {
        return "CartDepotEntity(id=" + this.getId() + ", name=" + this.getName() + ", sortOrder=" + this.getSortOrder() + ", depot=" + this.getDepot() + ")";
    }
}
