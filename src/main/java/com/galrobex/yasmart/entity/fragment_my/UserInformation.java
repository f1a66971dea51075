package com.galrobex.yasmart.entity.fragment_my;

import java.io.Serializable;

/**
 * Profile of the logged-in user, passed to the settings screen as the intent extra
 * "user_infor_key". code 200 means success and 410 an expired login. Every profile value is a
 * String because the screens put it straight into TextViews.
 */
public class UserInformation implements Serializable {
    private static final long serialVersionUID = -4584372472297071651L;

    private int code;
    private UserInfoBean userInfo;

    public int getCode() {
        return code;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * user_avatar is a file name that callers append to the avatar URL prefix; user_accoount keeps
     * the server's spelling; user_is_sign is "0" when the user has not signed in today.
     */
    public static class UserInfoBean implements Serializable {
        private static final long serialVersionUID = -5959426871048827129L;

        private String user_avatar;
        private String user_accoount;
        private String user_name;
        private String user_meal;
        private String user_integral;
        private String user_is_sign;
        private String user_phone;
        private String user_email;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_accoount() {
            return user_accoount;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_meal() {
            return user_meal;
        }

        public String getUser_integral() {
            return user_integral;
        }

        public String getUser_is_sign() {
            return user_is_sign;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getUser_email() {
            return user_email;
        }
    }
}
