/*
 * Holds a category detail payload parsed by Gson: an image, a populars module name, and two lists
 * of nested category entities, with Lombok chained accessors and Parceler support.
 */
package com.evbebex.guliguli.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
public class CategoryDetailEntity {
    String image;
    @SerializedName("populars_module_name")
    String popularsName;
    @SerializedName("categories")
    List<SecondCategoryEntity> secondCategoryEntities;
    @SerializedName("populars")
    List<ThirdCategoryEntity> popularsCategoryEntities;
}
