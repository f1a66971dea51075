package com.galrobex.yasmart.entity.fragment_home;

import java.io.Serializable;
import java.util.List;

/**
 * Plans (products) offered on the home page. A single entry is handed to the order confirmation
 * screen as the intent extra "MEAL_OGJ_KEY", so the entry type is Serializable.
 */
public class MealList {
    private int code;
    private List<ProductListDataBean> productListData;

    public int getCode() {
        return code;
    }

    /**
     * May be null when the reply carried no list.
     */
    public List<ProductListDataBean> getProductListData() {
        return productListData;
    }

    public static class ProductListDataBean implements Serializable {
        private static final long serialVersionUID = 2993448729601962343L;

        private String product_id;
        private String img_product;

        public String getProduct_id() {
            return product_id;
        }

        /**
         * Image URL of the plan banner.
         */
        public String getImg_product() {
            return img_product;
        }
    }
}
