/*
 * Holds one stock line, with name, price as text, quantity and attribute ids. Its package-private
 * fields let the same-package Parcelable wrapper assign them directly, and Lombok supplies chained
 * getters and setters.
 */
package com.evbebex.guliguli.bean.common;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data
@Accessors(chain = true)
public class CommonStock {

    int id;
    String stockName;
    String price;
    int quantity;
    List<Integer> attributesId;

    public CommonStock() {
    }

    public CommonStock(int id, String stockName, String price, int quantity, List<Integer> attributesId) {
        this.id = id;
        this.stockName = stockName;
        this.price = price;
        this.quantity = quantity;
        this.attributesId = attributesId;
    }
}
