/*
 * Holds a category's id and name, with chained Lombok accessors and Parceler support.
 */
package com.evbebex.guliguli.bean.home;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@Parcel
public class CategoryEntity {
    public int id;
    public String name;
}
