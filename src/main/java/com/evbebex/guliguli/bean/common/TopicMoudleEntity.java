/*
 * Describes a topic column that groups a list of ProductEntity items, with images, a sort number
 * and a start and end time. Gson fills it from JSON through the @SerializedName keys. The @Parcel
 * annotation lets the companion Parcelable wrapper copy its public fields into and out of a
 * Parcel. equals and hashCode cover every field, including the products list element by element,
 * and setters return this for chaining.
 */
package com.evbebex.guliguli.bean.common;

import com.evbebex.guliguli.bean.product.ProductEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * 专题栏目
 */
@Parcel
public class TopicMoudleEntity {

    /**
     * Gson maps snake_case JSON keys such as topic_id and sort_number to these fields; a key
     * missing from the JSON leaves ints and longs at 0 and references null.
     */
    @SerializedName("image")     public  String  image;
    @SerializedName("topic_id")  public  int     topicId;
    @SerializedName("sort_number") public  int     sortNumber;
    @SerializedName("name")      public  String  name;
    @SerializedName("id")        public  int     id;
    @SerializedName("image_pc")  public  String  imagePc;
    @SerializedName("end_at")    public  long    endAt;
    @SerializedName("start_at")  public  long    startAt;
    /**
     * May be null; the Parcelable wrapper keeps null and empty lists apart.
     */
    @SerializedName("products")  public  List<ProductEntity> products;

    public TopicMoudleEntity() {
    }

    /**
     * The parameter order differs from both the field order and the parcel order: startAt, endAt,
     * id, name, image, sortNumber, topicId, imagePc, products. Swapping the two longs or any of
     * the ints still compiles.
     */
    public TopicMoudleEntity(long startAt, long endAt, int id, String name, String image, int sortNumber, int topicId, String imagePc, List<ProductEntity> products) {
        this.startAt = startAt;
        this.endAt = endAt;
        this.id = id;
        this.name = name;
        this.image = image;
        this.sortNumber = sortNumber;
        this.topicId = topicId;
        this.imagePc = imagePc;
        this.products = products;
    }

    /**
     * Lets a subclass that overrides canEqual refuse equality with a plain instance, which keeps
     * equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TopicMoudleEntity;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicMoudleEntity)) return false;
        TopicMoudleEntity other = (TopicMoudleEntity) o;
        if (!other.canEqual((Object) this)) return false;
        // Primitives are compared with != directly; the strings and list below are compared
        // null-safely.
        if (this.getStartAt() != other.getStartAt()) return false;
        if (this.getEndAt() != other.getEndAt()) return false;
        if (this.getId() != other.getId()) return false;
        String this$name = this.getName();
        String other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        String this$image = this.getImage();
        String other$image = other.getImage();
        if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
        if (this.getSortNumber() != other.getSortNumber()) return false;
        if (this.getTopicId() != other.getTopicId()) return false;
        String this$imagePc = this.getImagePc();
        String other$imagePc = other.getImagePc();
        if (this$imagePc == null ? other$imagePc != null : !this$imagePc.equals(other$imagePc)) return false;
        java.util.List<ProductEntity> this$products = this.getProducts();
        java.util.List<ProductEntity> other$products = other.getProducts();
        // List.equals compares the size and each element in order via ProductEntity.equals, so the
        // same products in another order are not equal.
        if (this$products == null ? other$products != null : !this$products.equals(other$products)) return false;
        return true;
    }

    public long getEndAt() {
        return this.endAt;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getImagePc() {
        return this.imagePc;
    }

    public String getName() {
        return this.name;
    }

    public List<ProductEntity> getProducts() {
        return this.products;
    }

    public int getSortNumber() {
        return this.sortNumber;
    }

    public long getStartAt() {
        return this.startAt;
    }

    public int getTopicId() {
        return this.topicId;
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        long $startAt = this.getStartAt();
        // Folds the long into an int by xoring its high and low halves: for startAt = (1L<<32)|5,
        // 1 ^ ((1L<<32)|5) has low 32 bits 4.
        result = result * PRIME + (int) ($startAt >>> 32 ^ $startAt);
        long $endAt = this.getEndAt();
        result = result * PRIME + (int) ($endAt >>> 32 ^ $endAt);
        // Int fields are added as-is; the running product can overflow and wrap around without
        // error.
        result = result * PRIME + this.getId();
        String $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        String $image = this.getImage();
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        result = result * PRIME + this.getSortNumber();
        result = result * PRIME + this.getTopicId();
        String $imagePc = this.getImagePc();
        result = result * PRIME + ($imagePc == null ? 43 : $imagePc.hashCode());
        java.util.List<ProductEntity> $products = this.getProducts();
        // Hashing the list walks every product, so the cost grows with the list.
        result = result * PRIME + ($products == null ? 43 : $products.hashCode());
        return result;
    }

    /**
     * Returns this so calls chain, e.g. new TopicMoudleEntity().setId(1).setName(n).
     */
    public TopicMoudleEntity setEndAt(long endAt) {
        this.endAt = endAt;
        return this;
    }

    public TopicMoudleEntity setId(int id) {
        this.id = id;
        return this;
    }

    public TopicMoudleEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public TopicMoudleEntity setImagePc(String imagePc) {
        this.imagePc = imagePc;
        return this;
    }

    public TopicMoudleEntity setName(String name) {
        this.name = name;
        return this;
    }

    public TopicMoudleEntity setProducts(List<ProductEntity> products) {
        this.products = products;
        return this;
    }

    public TopicMoudleEntity setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
        return this;
    }

    public TopicMoudleEntity setStartAt(long startAt) {
        this.startAt = startAt;
        return this;
    }

    public TopicMoudleEntity setTopicId(int topicId) {
        this.topicId = topicId;
        return this;
    }

    /**
     * Includes each product's toString, so the output grows with the list.
     */
    public String toString() {
        return "TopicMoudleEntity(startAt=" + this.getStartAt() + ", endAt=" + this.getEndAt() + ", id=" + this.getId() + ", name=" + this.getName() + ", image=" + this.getImage() + ", sortNumber=" + this.getSortNumber() + ", topicId=" + this.getTopicId() + ", imagePc=" + this.getImagePc() + ", products=" + this.getProducts() + ")";
    }
}
