/*
 * Gson target for one group of brand halls, holding its prefix, a value, a count and the list of
 * brand halls in the group.
 */
package com.evbebex.guliguli.bean.brand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class BrandHallPrefixEntity {
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("value")
    public String value;
    @SerializedName("count")
    public int count;
    @SerializedName("datas")
    public List<BrandHallEntity> datas;
}
