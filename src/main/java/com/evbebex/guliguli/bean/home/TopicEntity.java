/*
 * Holds a topic's id, name and sort number, filled by Gson from JSON keys and parceled through
 * TopicEntity$$Parcelable.
 */
package com.evbebex.guliguli.bean.home;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
public class TopicEntity {

  @SerializedName("id")
  public int id;
  @SerializedName("name")
  public String name;
  /**
   * Mapped from the JSON key sort_number.
   */
  @SerializedName("sort_number")
  public int sortNumber;

}
