/*
 * Gson target that holds two lists of prefix groups, read from the jp_brands and en_brands JSON
 * keys.
 */
package com.evbebex.guliguli.bean.brand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleBrandHallEntity {
    @SerializedName("jp_brands")
    public List<BrandHallPrefixEntity> jpBrands;
    @SerializedName("en_brands")
    public List<BrandHallPrefixEntity> enBrands;
}
