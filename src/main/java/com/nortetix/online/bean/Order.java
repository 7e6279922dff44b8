/*
 * One order, Serializable through Entity. It has a long fin_order_id, the item's name and
 * description, a phase quantity kept as a string, the price as a string and an int quantity. The
 * order date and payment time are also strings, taken as received.
 */
package com.nortetix.online.bean;

/**
 * An order of the student (orders); passed whole to the pay and detail screens.
 */
public class Order extends Entity {
    private long fin_order_id;
    private String item_name;
    private String item_description;
    private String phase_quantity;
    private String price;
    /**
     * The one int count besides the id; phase_quantity, although also a quantity, is kept as a
     * String.
     */
    private int quantity;
    private String order_date;
    /**
     * A plain string with no parsing; it stays null until setPay_time is called.
     */
    private String pay_time;

    public long getFin_order_id() {
        return fin_order_id;
    }

    public void setFin_order_id(long fin_order_id) {
        this.fin_order_id = fin_order_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_description() {
        return item_description;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public String getPhase_quantity() {
        return phase_quantity;
    }

    public void setPhase_quantity(String phase_quantity) {
        this.phase_quantity = phase_quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }
}
