/*
 * Holds a signed order string and an integer status code with plain getters and setters. It is
 * Serializable so the object can be passed between components.
 */
package com.galrobex.yasmart.entity.pay;

import java.io.Serializable;

/**
 * 支付宝 签名信息
 */
public class Pay_Ali implements Serializable {

    private String orderString;
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

}
