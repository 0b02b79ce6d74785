/*
 * Holds an order change: which OrderEvent happened and the OrderDetailEntity it concerns, as a
 * plain value object that the companion Parcelable wrapper serializes. Fields are package-private,
 * so that wrapper reads and writes them directly, bypassing the getters and setters. equals,
 * hashCode and toString cover both fields, and setters return this so calls can be chained.
 */
package com.evbebex.guliguli.bean.common;

import com.evbebex.guliguli.bean.order.OrderDetailEntity;

import org.parceler.Parcel;

/**
 * 订单改变的事件
 */
@Parcel
public class OrderChangeEventParam {


    /**
     * May be null; a parcel round trip keeps null as null.
     */
    OrderEvent event;

    OrderDetailEntity orderDetailEntity;


    /**
     * The Parcelable wrapper's read uses this constructor, then fills the fields directly.
     */
    public OrderChangeEventParam() {
    }

    public OrderChangeEventParam(OrderEvent event, OrderDetailEntity orderDetailEntity) {
        this.event = event;
        this.orderDetailEntity = orderDetailEntity;
    }

    /**
     * Lets a subclass that overrides canEqual refuse equality with a plain instance, which keeps
     * equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderChangeEventParam;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderChangeEventParam)) return false;
        OrderChangeEventParam other = (OrderChangeEventParam) o;
        if (!other.canEqual((Object) this)) return false;
        OrderEvent this$event = this.getEvent();
        OrderEvent other$event = other.getEvent();
        // Null-safe: two null events are equal, while null and non-null are not.
        if (this$event == null ? other$event != null : !this$event.equals(other$event)) return false;
        OrderDetailEntity this$orderDetailEntity = this.getOrderDetailEntity();
        OrderDetailEntity other$orderDetailEntity = other.getOrderDetailEntity();
        if (this$orderDetailEntity == null ? other$orderDetailEntity != null : !this$orderDetailEntity.equals(other$orderDetailEntity))
            return false;
        return true;
    }

    public OrderEvent getEvent() {
        return this.event;
    }

    public OrderDetailEntity getOrderDetailEntity() {
        return this.orderDetailEntity;
    }

    /**
     * With both fields null, each contributes 43, giving (1*59+43)*59+43 = 6061.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        OrderEvent $event = this.getEvent();
        result = result * PRIME + ($event == null ? 43 : $event.hashCode());
        OrderDetailEntity $orderDetailEntity = this.getOrderDetailEntity();
        result = result * PRIME + ($orderDetailEntity == null ? 43 : $orderDetailEntity.hashCode());
        return result;
    }

    /**
     * Returns this so calls chain, e.g. new
     * OrderChangeEventParam().setEvent(OrderEvent.UPDATE).setOrderDetailEntity(d).
     */
    public OrderChangeEventParam setEvent(OrderEvent event) {
        this.event = event;
        return this;
    }

    public OrderChangeEventParam setOrderDetailEntity(OrderDetailEntity orderDetailEntity) {
        this.orderDetailEntity = orderDetailEntity;
        return this;
    }

    public String toString() {
        return "OrderChangeEventParam(event=" + this.getEvent() + ", orderDetailEntity=" + this.getOrderDetailEntity() + ")";
    }
}
