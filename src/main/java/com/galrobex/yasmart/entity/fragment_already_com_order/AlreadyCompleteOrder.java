/*
 * Maps one page of the completed-orders reply: a status code, a flag saying whether another page
 * exists, and the rows. The nested types follow the reply's nesting of row, then product info.
 * Every value inside them is a String, so any numeric parsing happens in the code that displays
 * them.
 */
package com.galrobex.yasmart.entity.fragment_already_com_order;

import java.util.List;

/**
 * One page of completed orders. order_product_num must be a plain integer and prices parse as
 * floats, since the list computes totals from them.
 */
public class AlreadyCompleteOrder {
    private int code;
    /**
     * True when the server has more rows after this page; it is read through isIsHaveNextPage().
     */
    private boolean isHaveNextPage;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public boolean isIsHaveNextPage() {
        return isHaveNextPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String order_num;
        private String order_product_id;
        private String order_product_num;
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

        public OrderProductInfoBean getOrder_product_info() {
            return order_product_info;
        }

        /**
         * Has the same five fields as Order's ProductInfoBean. The row's own purchased count is
         * kept apart in order_product_num, separate from product_num.
         */
        public static class OrderProductInfoBean {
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
}
