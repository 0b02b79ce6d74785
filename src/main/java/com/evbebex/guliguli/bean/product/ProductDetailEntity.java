/*
 * Holds one product's detail data as it is mapped from JSON by Gson, with each field bound to the
 * key named in its SerializedName. It is also carried between Android components through the
 * Parcel wrapper class in the same package. That wrapper builds an empty instance with the
 * no-argument constructor and assigns the public fields directly. Fields can also be read through
 * plain getters, and set through setters that return the entity so calls can be chained. equals,
 * hashCode and toString all cover the same set of fields, so two instances with equal contents
 * compare equal and hash alike.
 */
package com.evbebex.guliguli.bean.product;

import com.evbebex.guliguli.bean.common.BrandEntity;
import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.StockAttributePackEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * 商品详情bean信息
 */
@Parcel
public class ProductDetailEntity {
    /**
     * Every field is public so the Parcel wrapper can read and assign it directly. Gson fills each
     * one from the JSON key given in its annotation, and fields whose key is absent keep the Java
     * default of 0 or null.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("type")
    public String type;
    @SerializedName("price")
    public String price;
    @SerializedName("description")
    public String description;
    @SerializedName("detail_url")
    public String detailUrl;
    /**
     * The JSON key popular_score is what fills salesVolume, so the key and the field name differ.
     * Changing either the annotation or the field name breaks the mapping.
     */
    @SerializedName("popular_score")
    public int salesVolume;//销量
    @SerializedName("brand_id")
    public int brandId;
    /**
     * The price range is kept as text exactly as received, not as a number, so any formatting in
     * the JSON is preserved.
     */
    @SerializedName("price_between")
    public String priceBetween;
    @SerializedName("origin_price_between")
    public String originPriceBetween; // 原价区间
    @SerializedName("origin_price")
    public String originPrice; // 原价
    /**
     * These flags are plain ints rather than booleans, and they are carried as ints through the
     * parcel as well.
     */
    @SerializedName("is_recommend")
    public int isRecommend;
    @SerializedName("is_popular")
    public int isPopular;//是否是爆款
    @SerializedName("logistics")
    public String logistics;//物流信息
    /**
     * Like the other prices, the activity price is stored as a String, so no arithmetic is done on
     * it here.
     */
    @SerializedName("activity_price")
    public String activityPrice;
    @SerializedName("comments_count")
    public int commentsCount;//评论数量
    @SerializedName("comment")
    public CommentEntity comment;//商品评论
    /**
     * Each nested entity is parceled through its own wrapper, and a missing JSON object leaves the
     * field null.
     */
    @SerializedName("room")
    public GroupRoomEntity room;//如果商品是团购商品,可以获取到团信息
    @SerializedName("brand")
    public BrandEntity brand;//品牌
    /**
     * The media list is written to the parcel with a size prefix, so a null list and an empty list
     * survive as different values.
     */
    @SerializedName("medias")
    public List<MediaEntity> medias;//商品图片和视频
    @SerializedName("stocks")
    public List<StockEntity> stocks;// 规格
    /**
     * An int copied as-is from group_size; no check here ties it to room or roomSuccessCount.
     */
    @SerializedName("group_size")
    public int groupSize;
    @SerializedName("like_status")
    public LikeStatusEntity likeStatus;//是否喜欢
    @SerializedName("room_success_count")
    public int roomSuccessCount;//团购成功次数
    /**
     * The JSON key is matched exactly as written in the annotation, so renaming the Java field is
     * safe but editing the key string is not.
     */
    @SerializedName("avalible_spike_buy")
    public SpikeBuyEntity spikeBuy;//秒购信息
    /**
     * Kept as the raw string from the JSON; nothing in this class interprets it.
     */
    @SerializedName("deleted_at")
    public String deletedAt; // 是否被删除
    @SerializedName("available_quantity")
    public int availableQuantity;
    /**
     * Like stocks and medias, this list is parceled with a size prefix, so null is restored as
     * null.
     */
    @SerializedName("stock_attributes_pack")
    public List<StockAttributePackEntity> stockAttributesPack; // 规格打包

    /**
     * The Parcel wrapper's read method calls this constructor and then assigns every field itself,
     * so it must stay public and take no arguments.
     */
    public ProductDetailEntity() {}

    /**
     * Assigns every field from the matching parameter. The three lists and the nested objects are
     * stored as the same references that were passed in, not copied.
     */
    public ProductDetailEntity(int id, String name, String identifier, String type, String price, String description, String detailUrl, int salesVolume, int brandId, String priceBetween, String originPriceBetween, String originPrice, int isRecommend, int isPopular, String logistics, String activityPrice, int commentsCount, CommentEntity comment, GroupRoomEntity room, BrandEntity brand, List<MediaEntity> medias, List<StockEntity> stocks, int groupSize, LikeStatusEntity likeStatus, int roomSuccessCount, SpikeBuyEntity spikeBuy, String deletedAt, int availableQuantity, List<StockAttributePackEntity> stockAttributesPack) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.type = type;
        this.price = price;
        this.description = description;
        this.detailUrl = detailUrl;
        this.salesVolume = salesVolume;
        this.brandId = brandId;
        this.priceBetween = priceBetween;
        this.originPriceBetween = originPriceBetween;
        this.originPrice = originPrice;
        this.isRecommend = isRecommend;
        this.isPopular = isPopular;
        this.logistics = logistics;
        this.activityPrice = activityPrice;
        this.commentsCount = commentsCount;
        this.comment = comment;
        this.room = room;
        this.brand = brand;
        this.medias = medias;
        this.stocks = stocks;
        this.groupSize = groupSize;
        this.likeStatus = likeStatus;
        this.roomSuccessCount = roomSuccessCount;
        this.spikeBuy = spikeBuy;
        this.deletedAt = deletedAt;
        this.availableQuantity = availableQuantity;
        this.stockAttributesPack = stockAttributesPack;
    }

    /**
     * The getters return the stored values directly. equals, hashCode and toString all go through
     * them, so overriding one getter changes those results too.
     */
    public String getActivityPrice() {
        return activityPrice;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public BrandEntity getBrand() {
        return brand;
    }

    public int getBrandId() {
        return brandId;
    }

    public CommentEntity getComment() {
        return comment;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * Returns whatever text was received, which is null when the JSON had no deleted_at value.
     */
    public String getDeletedAt() {
        return deletedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns the raw int flag; callers decide which values count as true.
     */
    public int getIsPopular() {
        return isPopular;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public LikeStatusEntity getLikeStatus() {
        return likeStatus;
    }

    public String getLogistics() {
        return logistics;
    }

    /**
     * The returned list is the entity's own list, so changes made through it are visible in this
     * entity and in later parceling.
     */
    public List<MediaEntity> getMedias() {
        return medias;
    }

    public String getName() {
        return name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getOriginPriceBetween() {
        return originPriceBetween;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceBetween() {
        return priceBetween;
    }

    public GroupRoomEntity getRoom() {
        return room;
    }

    public int getRoomSuccessCount() {
        return roomSuccessCount;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public SpikeBuyEntity getSpikeBuy() {
        return spikeBuy;
    }

    /**
     * Like getMedias and getStocks, this exposes the stored list itself rather than a copy.
     */
    public List<StockAttributePackEntity> getStockAttributesPack() {
        return stockAttributesPack;
    }

    public List<StockEntity> getStocks() {
        return stocks;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter assigns one field and returns this, so updates can be chained, for example new
     * ProductDetailEntity().setId(7).setName(name).setPrice(price).
     */
    public ProductDetailEntity setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
        return this;
    }

    public ProductDetailEntity setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
        return this;
    }

    public ProductDetailEntity setBrand(BrandEntity brand) {
        this.brand = brand;
        return this;
    }

    public ProductDetailEntity setBrandId(int brandId) {
        this.brandId = brandId;
        return this;
    }

    public ProductDetailEntity setComment(CommentEntity comment) {
        this.comment = comment;
        return this;
    }

    public ProductDetailEntity setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
        return this;
    }

    public ProductDetailEntity setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
        return this;
    }

    public ProductDetailEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public ProductDetailEntity setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
        return this;
    }

    public ProductDetailEntity setGroupSize(int groupSize) {
        this.groupSize = groupSize;
        return this;
    }

    public ProductDetailEntity setId(int id) {
        this.id = id;
        return this;
    }

    public ProductDetailEntity setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public ProductDetailEntity setIsPopular(int isPopular) {
        this.isPopular = isPopular;
        return this;
    }

    public ProductDetailEntity setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
        return this;
    }

    public ProductDetailEntity setLikeStatus(LikeStatusEntity likeStatus) {
        this.likeStatus = likeStatus;
        return this;
    }

    public ProductDetailEntity setLogistics(String logistics) {
        this.logistics = logistics;
        return this;
    }

    /**
     * Keeps a reference to the given list; a caller that later changes that list also changes this
     * entity.
     */
    public ProductDetailEntity setMedias(List<MediaEntity> medias) {
        this.medias = medias;
        return this;
    }

    public ProductDetailEntity setName(String name) {
        this.name = name;
        return this;
    }

    public ProductDetailEntity setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
        return this;
    }

    public ProductDetailEntity setOriginPriceBetween(String originPriceBetween) {
        this.originPriceBetween = originPriceBetween;
        return this;
    }

    public ProductDetailEntity setPrice(String price) {
        this.price = price;
        return this;
    }

    public ProductDetailEntity setPriceBetween(String priceBetween) {
        this.priceBetween = priceBetween;
        return this;
    }

    public ProductDetailEntity setRoom(GroupRoomEntity room) {
        this.room = room;
        return this;
    }

    public ProductDetailEntity setRoomSuccessCount(int roomSuccessCount) {
        this.roomSuccessCount = roomSuccessCount;
        return this;
    }

    public ProductDetailEntity setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
        return this;
    }

    public ProductDetailEntity setSpikeBuy(SpikeBuyEntity spikeBuy) {
        this.spikeBuy = spikeBuy;
        return this;
    }

    public ProductDetailEntity setStockAttributesPack(List<StockAttributePackEntity> stockAttributesPack) {
        this.stockAttributesPack = stockAttributesPack;
        return this;
    }

    /**
     * The stocks list is stored by reference, the same way setMedias stores its list.
     */
    public ProductDetailEntity setStocks(List<StockEntity> stocks) {
        this.stocks = stocks;
        return this;
    }

    /**
     * setType is the last setter in the chain; like the others it returns this.
     */
    public ProductDetailEntity setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        // Nested entities and lists are printed through their own toString, and null fields print
        // as the text null.
        return "ProductDetailEntity(id=" + this.getId() + ", name=" + this.getName() + ", identifier=" + this.getIdentifier() + ", type=" + this.getType() + ", price=" + this.getPrice() + ", description=" + this.getDescription() + ", detailUrl=" + this.getDetailUrl() + ", salesVolume=" + this.getSalesVolume() + ", brandId=" + this.getBrandId() + ", priceBetween=" + this.getPriceBetween() + ", originPriceBetween=" + this.getOriginPriceBetween() + ", originPrice=" + this.getOriginPrice() + ", isRecommend=" + this.getIsRecommend() + ", isPopular=" + this.getIsPopular() + ", logistics=" + this.getLogistics() + ", activityPrice=" + this.getActivityPrice() + ", commentsCount=" + this.getCommentsCount() + ", comment=" + this.getComment() + ", room=" + this.getRoom() + ", brand=" + this.getBrand() + ", medias=" + this.getMedias() + ", stocks=" + this.getStocks() + ", groupSize=" + this.getGroupSize() + ", likeStatus=" + this.getLikeStatus() + ", roomSuccessCount=" + this.getRoomSuccessCount() + ", spikeBuy=" + this.getSpikeBuy() + ", deletedAt=" + this.getDeletedAt() + ", availableQuantity=" + this.getAvailableQuantity() + ", stockAttributesPack=" + this.getStockAttributesPack() + ")";
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, and any non-ProductDetailEntity, including null, is
        // unequal.
        if (o == this) return true;
        if (!(o instanceof ProductDetailEntity)) return false;
        final ProductDetailEntity other = (ProductDetailEntity) o;
        // canEqual is asked of the other object so that a subclass can refuse equality with a
        // plain instance, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Int fields are compared by value. Each object field below is equal only when both sides
        // are null or when this side's equals accepts the other.
        if (this.getId() != other.getId()) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$identifier = this.getIdentifier();
        final Object other$identifier = other.getIdentifier();
        if (this$identifier == null ? other$identifier != null : !this$identifier.equals(other$identifier))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$detailUrl = this.getDetailUrl();
        final Object other$detailUrl = other.getDetailUrl();
        if (this$detailUrl == null ? other$detailUrl != null : !this$detailUrl.equals(other$detailUrl)) return false;
        if (this.getSalesVolume() != other.getSalesVolume()) return false;
        if (this.getBrandId() != other.getBrandId()) return false;
        final Object this$priceBetween = this.getPriceBetween();
        final Object other$priceBetween = other.getPriceBetween();
        if (this$priceBetween == null ? other$priceBetween != null : !this$priceBetween.equals(other$priceBetween))
            return false;
        final Object this$originPriceBetween = this.getOriginPriceBetween();
        final Object other$originPriceBetween = other.getOriginPriceBetween();
        if (this$originPriceBetween == null ? other$originPriceBetween != null : !this$originPriceBetween.equals(other$originPriceBetween))
            return false;
        final Object this$originPrice = this.getOriginPrice();
        final Object other$originPrice = other.getOriginPrice();
        if (this$originPrice == null ? other$originPrice != null : !this$originPrice.equals(other$originPrice))
            return false;
        if (this.getIsRecommend() != other.getIsRecommend()) return false;
        if (this.getIsPopular() != other.getIsPopular()) return false;
        final Object this$logistics = this.getLogistics();
        final Object other$logistics = other.getLogistics();
        if (this$logistics == null ? other$logistics != null : !this$logistics.equals(other$logistics)) return false;
        final Object this$activityPrice = this.getActivityPrice();
        final Object other$activityPrice = other.getActivityPrice();
        if (this$activityPrice == null ? other$activityPrice != null : !this$activityPrice.equals(other$activityPrice))
            return false;
        if (this.getCommentsCount() != other.getCommentsCount()) return false;
        final Object this$comment = this.getComment();
        final Object other$comment = other.getComment();
        // Nested entities are compared with their own equals, so this result depends on how those
        // classes define equality.
        if (this$comment == null ? other$comment != null : !this$comment.equals(other$comment)) return false;
        final Object this$room = this.getRoom();
        final Object other$room = other.getRoom();
        if (this$room == null ? other$room != null : !this$room.equals(other$room)) return false;
        final Object this$brand = this.getBrand();
        final Object other$brand = other.getBrand();
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
        final Object this$medias = this.getMedias();
        final Object other$medias = other.getMedias();
        // Lists are compared through List.equals, which requires the same size and equal elements
        // in the same order.
        if (this$medias == null ? other$medias != null : !this$medias.equals(other$medias)) return false;
        final Object this$stocks = this.getStocks();
        final Object other$stocks = other.getStocks();
        if (this$stocks == null ? other$stocks != null : !this$stocks.equals(other$stocks)) return false;
        if (this.getGroupSize() != other.getGroupSize()) return false;
        final Object this$likeStatus = this.getLikeStatus();
        final Object other$likeStatus = other.getLikeStatus();
        if (this$likeStatus == null ? other$likeStatus != null : !this$likeStatus.equals(other$likeStatus))
            return false;
        if (this.getRoomSuccessCount() != other.getRoomSuccessCount()) return false;
        final Object this$spikeBuy = this.getSpikeBuy();
        final Object other$spikeBuy = other.getSpikeBuy();
        if (this$spikeBuy == null ? other$spikeBuy != null : !this$spikeBuy.equals(other$spikeBuy)) return false;
        final Object this$deletedAt = this.getDeletedAt();
        final Object other$deletedAt = other.getDeletedAt();
        if (this$deletedAt == null ? other$deletedAt != null : !this$deletedAt.equals(other$deletedAt)) return false;
        // The checks run in field order and return false at the first difference. The remaining
        // fields are then not examined.
        if (this.getAvailableQuantity() != other.getAvailableQuantity()) return false;
        final Object this$stockAttributesPack = this.getStockAttributesPack();
        final Object other$stockAttributesPack = other.getStockAttributesPack();
        if (this$stockAttributesPack == null ? other$stockAttributesPack != null : !this$stockAttributesPack.equals(other$stockAttributesPack))
            return false;
        // Reached only when every field matched.
        return true;
    }

    /**
     * Subclasses that add state can override this to return false for base-class objects, so
     * equality stays symmetric in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ProductDetailEntity;
    }

    @Override
    public int hashCode() {
        // Folds every field into the result by multiplying by 59 and adding the field's value. For
        // example, id 7 gives 1*59+7 = 66, then a null name gives 66*59+43 = 3937.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        final Object $name = this.getName();
        // A null field adds the fixed value 43, so null and non-null fields still change the
        // result in different ways.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $identifier = this.getIdentifier();
        result = result * PRIME + ($identifier == null ? 43 : $identifier.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $detailUrl = this.getDetailUrl();
        result = result * PRIME + ($detailUrl == null ? 43 : $detailUrl.hashCode());
        result = result * PRIME + this.getSalesVolume();
        result = result * PRIME + this.getBrandId();
        final Object $priceBetween = this.getPriceBetween();
        result = result * PRIME + ($priceBetween == null ? 43 : $priceBetween.hashCode());
        final Object $originPriceBetween = this.getOriginPriceBetween();
        result = result * PRIME + ($originPriceBetween == null ? 43 : $originPriceBetween.hashCode());
        final Object $originPrice = this.getOriginPrice();
        result = result * PRIME + ($originPrice == null ? 43 : $originPrice.hashCode());
        result = result * PRIME + this.getIsRecommend();
        result = result * PRIME + this.getIsPopular();
        final Object $logistics = this.getLogistics();
        result = result * PRIME + ($logistics == null ? 43 : $logistics.hashCode());
        final Object $activityPrice = this.getActivityPrice();
        result = result * PRIME + ($activityPrice == null ? 43 : $activityPrice.hashCode());
        result = result * PRIME + this.getCommentsCount();
        final Object $comment = this.getComment();
        result = result * PRIME + ($comment == null ? 43 : $comment.hashCode());
        final Object $room = this.getRoom();
        result = result * PRIME + ($room == null ? 43 : $room.hashCode());
        final Object $brand = this.getBrand();
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        final Object $medias = this.getMedias();
        // List hash codes come from List.hashCode, which depends on each element's hashCode and on
        // their order.
        result = result * PRIME + ($medias == null ? 43 : $medias.hashCode());
        final Object $stocks = this.getStocks();
        result = result * PRIME + ($stocks == null ? 43 : $stocks.hashCode());
        result = result * PRIME + this.getGroupSize();
        final Object $likeStatus = this.getLikeStatus();
        result = result * PRIME + ($likeStatus == null ? 43 : $likeStatus.hashCode());
        result = result * PRIME + this.getRoomSuccessCount();
        final Object $spikeBuy = this.getSpikeBuy();
        result = result * PRIME + ($spikeBuy == null ? 43 : $spikeBuy.hashCode());
        final Object $deletedAt = this.getDeletedAt();
        result = result * PRIME + ($deletedAt == null ? 43 : $deletedAt.hashCode());
        // The int arithmetic wraps on overflow, which is harmless because only the bit pattern is
        // used as a hash.
        result = result * PRIME + this.getAvailableQuantity();
        final Object $stockAttributesPack = this.getStockAttributesPack();
        result = result * PRIME + ($stockAttributesPack == null ? 43 : $stockAttributesPack.hashCode());
        // It uses the same fields as equals, so entities that compare equal always return the same
        // hash code.
        return result;
    }
}
