package com.galrobex.yasmart.entity.activity_integral;

/**
 * Points summary of the user. The point values are kept as strings exactly as received;
 * user_aexpend_integral must hold a plain integer because the screen parses it.
 */
public class MealDetails {
    private int code;
    private UserInfoBean userInfo;

    public int getCode() {
        return code;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private String user_integral;
        private String user_all_integral;
        private String user_aexpend_integral;

        public String getUser_integral() {
            return user_integral;
        }

        public String getUser_all_integral() {
            return user_all_integral;
        }

        public String getUser_aexpend_integral() {
            return user_aexpend_integral;
        }
    }
}
