/*
 * Holds one node of a city tree. Each node has an id, a name, a pid and a list of child nodes,
 * filled from JSON by Gson. It implements IPickerViewData, so a picker shows the node by its name.
 * @Parcel lets CityEntity$$Parcelable, in the same package, read and write the package-private
 * fields directly. equals and hashCode go down through the whole child list.
 */
package com.evbebex.guliguli.bean.common;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CityEntity implements IPickerViewData {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("pid")
    int pid;
    @SerializedName("children")
    List<CityEntity> children;

    /**
     * The parcel reader creates each node through this no-arg constructor and then assigns the
     * fields.
     */
    public CityEntity() {
    }

    /**
     * A subclass can override this to refuse equality with a plain CityEntity, and equals asks the
     * other object so either side can reject the match.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CityEntity;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CityEntity)) return false;
        CityEntity other = (CityEntity) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getId() != other.getId()) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        if (this.getPid() != other.getPid()) return false;
        Object this$children = this.getChildren();
        Object other$children = other.getChildren();
        // List equals compares children element by element with this same equals, so a deep tree
        // is compared down to every leaf.
        if (this$children == null ? other$children != null : !this$children.equals(other$children))
            return false;
        return true;
    }

    /**
     * Each field is added as result*59 plus its hash, with 43 for null; the children's hash
     * descends through every node, so large trees cost more to hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        result = result * PRIME + this.getPid();
        Object $children = this.getChildren();
        result = result * PRIME + ($children == null ? 43 : $children.hashCode());
        return result;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The picker shows the name, so a null name gives the picker null text.
     */
    public String getPickerViewText() {
        return this.name;
    }

    public int getPid() {
        return this.pid;
    }

    public List<CityEntity> getChildren() {
        return this.children;
    }

    public CityEntity setId(int id) {
        this.id = id;
        return this;
    }

    public CityEntity setName(String name) {
        this.name = name;
        return this;
    }

    public CityEntity setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public CityEntity setChildren(List<CityEntity> children) {
        this.children = children;
        return this;
    }

    public String toString() {
        return "CityEntity(id=" + this.getId() + ", name=" + this.getName() + ", pid=" + this.getPid() + ", children=" + this.getChildren() + ")";
    }

    public CityEntity(int id, String name, int pid, List<CityEntity> children) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.children = children;
    }
}
