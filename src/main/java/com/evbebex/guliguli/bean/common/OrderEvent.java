/*
 * Lists the two kinds of order change, update and delete, carried by OrderChangeEventParam.
 */
package com.evbebex.guliguli.bean.common;

public enum OrderEvent {
    UPDATE, DELETE
}
