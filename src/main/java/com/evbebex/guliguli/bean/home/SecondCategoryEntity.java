/*
 * Holds one second-level category: its id, parent pid, name and child categories. Gson fills it
 * from JSON keys, SecondCategoryEntity$$Parcelable parcels it, and Lombok adds chainable
 * accessors.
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
public class SecondCategoryEntity {

  @SerializedName("id")
  public int id;
  @SerializedName("pid")
  public int pid;
  @SerializedName("name")
  public String name;
  @SerializedName("children")
  public List<ThirdCategoryEntity> children;

  /**
   * read creates the entity through this constructor and then sets each field.
   */
  public SecondCategoryEntity() {

  }

  /**
   * id and pid stay 0 here.
   */
  public SecondCategoryEntity(String name, List<ThirdCategoryEntity> children) {
    this.name = name;
    this.children = children;
  }
}
