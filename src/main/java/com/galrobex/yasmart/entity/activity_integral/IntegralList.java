package com.galrobex.yasmart.entity.activity_integral;

import java.util.List;

/**
 * One page of the points history. total is the server's row count as a string; each row's
 * userInegral (spelled as the server sends it) must be a plain integer, and timeStr at least ten
 * characters long.
 */
public class IntegralList {
    private int code;
    private String total;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String updTypeStr;
        private String timeStr;
        private String userInegral;

        public String getUpdTypeStr() {
            return updTypeStr;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public String getUserInegral() {
            return userInegral;
        }
    }
}
