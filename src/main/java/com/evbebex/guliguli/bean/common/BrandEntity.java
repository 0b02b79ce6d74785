/*
 * Holds one brand record. Gson fills it from JSON, and @SerializedName maps keys such as
 * created_at and en_name onto the Java fields. @Parcel lets BrandEntity$$Parcelable copy the
 * public fields straight to and from a Parcel, including the nested NationEntity. equals and
 * hashCode cover all ten fields in the same order, and the nation is compared through its own
 * equals and hashCode. Each setter returns this, so several calls can be chained on one instance.
 */
package com.evbebex.guliguli.bean.common;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class BrandEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    /**
     * Timestamps stay as the raw strings from JSON; nothing here parses them.
     */
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * nationId and the nested nation are stored independently, and setting one leaves the other as
     * it was.
     */
    @SerializedName("nation_id")
    public int nationId;
    @SerializedName("en_prefix")
    public String enPrefix;
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("en_name")
    public String enName;
    @SerializedName("nation")
    public NationEntity nation;
    /**
     * The parcel reader calls this no-arg constructor and then assigns each field, so removing it
     * would break reading from a Parcel.
     */
    public BrandEntity() {
    }

    /**
     * A subclass can override this to refuse equality with a plain BrandEntity, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BrandEntity;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BrandEntity)) return false;
        BrandEntity other = (BrandEntity) o;
        // The other object is asked, not this one, so a subclass on the other side can reject the
        // match.
        if (!other.canEqual((Object) this)) return false;
        // int fields compare by value; each object field compares null-safely, where two nulls
        // match and null against non-null does not.
        if (this.getId() != other.getId()) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$desc = this.getDesc();
        Object other$desc = other.getDesc();
        if (this$desc == null ? other$desc != null : !this$desc.equals(other$desc)) return false;
        Object this$createdAt = this.getCreatedAt();
        Object other$createdAt = other.getCreatedAt();
        if (this$createdAt == null ? other$createdAt != null : !this$createdAt.equals(other$createdAt))
            return false;
        Object this$updatedAt = this.getUpdatedAt();
        Object other$updatedAt = other.getUpdatedAt();
        if (this$updatedAt == null ? other$updatedAt != null : !this$updatedAt.equals(other$updatedAt))
            return false;
        if (this.getNationId() != other.getNationId()) return false;
        Object this$enPrefix = this.getEnPrefix();
        Object other$enPrefix = other.getEnPrefix();
        if (this$enPrefix == null ? other$enPrefix != null : !this$enPrefix.equals(other$enPrefix))
            return false;
        Object this$prefix = this.getPrefix();
        Object other$prefix = other.getPrefix();
        if (this$prefix == null ? other$prefix != null : !this$prefix.equals(other$prefix)) return false;
        Object this$enName = this.getEnName();
        Object other$enName = other.getEnName();
        if (this$enName == null ? other$enName != null : !this$enName.equals(other$enName)) return false;
        Object this$nation = this.getNation();
        Object other$nation = other.getNation();
        // The nested nation is compared with NationEntity's own equals, so its rules decide this
        // last field.
        if (this$nation == null ? other$nation != null : !this$nation.equals(other$nation)) return false;
        return true;
    }

    /**
     * Starts at 1, then for each field, in the same order as equals, multiplies by 59 and adds the
     * field's hash, using 43 for null. With id 0 and name null, the first two steps give 1*59+0=59
     * and then 59*59+43=3524. Overflow wraps silently. Only the fields checked by equals feed in,
     * so equal objects hash alike.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $desc = this.getDesc();
        result = result * PRIME + ($desc == null ? 43 : $desc.hashCode());
        Object $createdAt = this.getCreatedAt();
        result = result * PRIME + ($createdAt == null ? 43 : $createdAt.hashCode());
        Object $updatedAt = this.getUpdatedAt();
        result = result * PRIME + ($updatedAt == null ? 43 : $updatedAt.hashCode());
        result = result * PRIME + this.getNationId();
        Object $enPrefix = this.getEnPrefix();
        result = result * PRIME + ($enPrefix == null ? 43 : $enPrefix.hashCode());
        Object $prefix = this.getPrefix();
        result = result * PRIME + ($prefix == null ? 43 : $prefix.hashCode());
        Object $enName = this.getEnName();
        result = result * PRIME + ($enName == null ? 43 : $enName.hashCode());
        Object $nation = this.getNation();
        result = result * PRIME + ($nation == null ? 43 : $nation.hashCode());
        return result;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public int getNationId() {
        return this.nationId;
    }

    public String getEnPrefix() {
        return this.enPrefix;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getEnName() {
        return this.enName;
    }

    public NationEntity getNation() {
        return this.nation;
    }

    /**
     * Each setter returns this, so new BrandEntity().setId(3).setName("a") builds an instance in
     * one expression.
     */
    public BrandEntity setId(int id) {
        this.id = id;
        return this;
    }

    public BrandEntity setName(String name) {
        this.name = name;
        return this;
    }

    public BrandEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public BrandEntity setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public BrandEntity setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public BrandEntity setNationId(int nationId) {
        this.nationId = nationId;
        return this;
    }

    public BrandEntity setEnPrefix(String enPrefix) {
        this.enPrefix = enPrefix;
        return this;
    }

    public BrandEntity setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public BrandEntity setEnName(String enName) {
        this.enName = enName;
        return this;
    }

    public BrandEntity setNation(NationEntity nation) {
        this.nation = nation;
        return this;
    }

    /**
     * Null fields print as "null", and the nation is rendered through its own toString.
     */
    public String toString() {
        return "BrandEntity(id=" + this.getId() + ", name=" + this.getName() + ", desc=" + this.getDesc() + ", createdAt=" + this.getCreatedAt() + ", updatedAt=" + this.getUpdatedAt() + ", nationId=" + this.getNationId() + ", enPrefix=" + this.getEnPrefix() + ", prefix=" + this.getPrefix() + ", enName=" + this.getEnName() + ", nation=" + this.getNation() + ")";
    }
}
