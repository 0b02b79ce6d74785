/*
 * Five package-private fields, read and set directly by the Parcelable wrapper in the same
 * package; Lombok setters chain and return this.
 */
package com.evbebex.guliguli.entity.param;

import org.parceler.Parcel;

@lombok.Data
@Parcel
@lombok.experimental.Accessors(chain = true)
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class ShareParam {

    int id;
    String productName;
    String price;
    String image;
    String needNumber;
}
