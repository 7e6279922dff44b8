/*
 * Serializable holder for a single order_number string, which stays null until set.
 */
package com.nortetix.online.bean;

/**
 * An order's number (order/detail).
 */
public class OrderDetail extends Entity {
    private String order_number;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
}
