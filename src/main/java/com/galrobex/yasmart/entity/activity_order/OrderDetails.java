/*
 * Unlike the reply classes, every field has a setter and stays null until it is set. A screen that
 * receives the object sees null for any value the sender did not fill. Every field is a String,
 * and Strings are Serializable, so the whole object can travel in an Intent.
 */
package com.galrobex.yasmart.entity.activity_order;

import java.io.Serializable;

/**
 * Display texts of a freshly built order, filled locally from BuildOrder and handed to the order
 * details screen as the intent extra "order_details_key".
 */
public class OrderDetails implements Serializable {
    /**
     * Fixed explicitly so that serialization does not depend on a default id computed from the
     * class shape.
     */
    private static final long serialVersionUID = -6852704524019249537L;

    private String orderNumber;
    private String name;
    private String number;
    private String sale;
    private String flowTotalNum;
    private String totalPrice;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getFlowTotalNum() {
        return flowTotalNum;
    }

    public void setFlowTotalNum(String flowTotalNum) {
        this.flowTotalNum = flowTotalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
