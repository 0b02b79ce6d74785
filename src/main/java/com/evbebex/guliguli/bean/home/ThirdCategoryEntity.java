/*
 * Holds one third-level category with its id, name, sort order, parent pid, a list of pids and a
 * media entry. Gson fills it from JSON, and ThirdCategoryEntity$$Parcelable parcels it.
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
public class ThirdCategoryEntity {

  @SerializedName("id")
  public int id;
  @SerializedName("name")
  public String name;
  /**
   * Mapped from the JSON key sort_order.
   */
  @SerializedName("sort_order")
  public int sortOrder;
  @SerializedName("pid")
  public int pid;
  @SerializedName("pids")
  public List<Integer> pids;
  @SerializedName("media")
  public MediaEntity media;

}
