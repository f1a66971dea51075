/*
 * Maps the reply for one order, including the payment fields that list rows lack: price, pay
 * status, pay type and creation time. Every value is a String, so status and type are compared as
 * text ("0", "zfb", "wx") rather than as numbers or enums. It shares its simple name with the
 * activity_order OrderDetails, so each import must name the right package.
 */
package com.galrobex.yasmart.entity.fragment_already_com_order;

/**
 * Server reply for a single order. order_pay_status "0" means unpaid; order_pay_type is "zfb"
 * (Alipay) or "wx" (WeChat).
 */
public class OrderDetails {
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
        private String order_product_id;
        private String order_product_num;
        private String order_price;
        /**
         * "0" marks an unpaid order; this class gives no meaning to any other value.
         */
        private String order_pay_status;
        private String order_pay_type;
        /**
         * Kept as the server's text; no date parsing happens in this class.
         */
        private String order_create_time;
        private OrderProductInfoBean order_product_info;

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_product_id() {
            return order_product_id;
        }

        public String getOrder_product_num() {
            return order_product_num;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_pay_status() {
            return order_pay_status;
        }

        public String getOrder_pay_type() {
            return order_pay_type;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public OrderProductInfoBean getOrder_product_info() {
            return order_product_info;
        }

        /**
         * Unlike the product info in the completed-order rows, this has no image field.
         */
        public static class OrderProductInfoBean {
            private String product_name;
            private String product_price;
            private String product_num;
            private String product_sale;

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
}
