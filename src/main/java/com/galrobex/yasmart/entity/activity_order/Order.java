package com.galrobex.yasmart.entity.activity_order;

/**
 * Details of one product (plan) for the order confirmation screen. Prices and the sale factor are
 * strings that the screen parses as floats; product_sale may be null or empty for no discount.
 */
public class Order {
    private int code;
    private ProductInfoBean productInfo;

    public int getCode() {
        return code;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public static class ProductInfoBean {
        private String img_product_logo;
        private String product_name;
        private String product_price;
        private String product_num;
        private String product_sale;

        public String getImg_product_logo() {
            return img_product_logo;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getProduct_sale() {
            return product_sale;
        }
    }
}
