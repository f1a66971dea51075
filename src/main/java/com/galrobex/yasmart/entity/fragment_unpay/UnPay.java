/*
 * Maps the pending-order reply. When code is 200, orderInfo holds the order number, product count,
 * price and product details, all as Strings. The shape matches BuildOrder except that this product
 * info has no product_price, so order_price is the only price in it.
 */
package com.galrobex.yasmart.entity.fragment_unpay;

/**
 * The user's pending (unpaid) order; any code other than 200 means there is none.
 */
public class UnPay {
    private int code;
    private OrderInfoBean orderInfo;

    public int getCode() {
        return code;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfoBean {
        private String order_num;
        private String order_product_num;
        private String order_price;
        private OrderProductInfoBean order_product_info;

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_product_num() {
            return order_product_num;
        }

        public String getOrder_price() {
            return order_price;
        }

        public OrderProductInfoBean getOrder_product_info() {
            return order_product_info;
        }

        /**
         * Holds only the name, count and sale value; there is no price or image field here.
         */
        public static class OrderProductInfoBean {
            private String product_name;
            private String product_num;
            private String product_sale;

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_num() {
                return product_num;
            }

            public String getProduct_sale() {
                return product_sale;
            }
        }
    }
}
