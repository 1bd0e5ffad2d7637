/*
 * Carries one UserAuthInfoDataBean on top of BaseCodeMsg.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserAuthInfoBean extends BaseCodeMsg {
    private UserAuthInfoDataBean userAuthInfo;

    public UserAuthInfoDataBean getUserAuthInfo() {
        return userAuthInfo;
    }

    /**
     * A Serializable, read-only set of identity details: real name, mobile, id number, id image,
     * an int status and a remark. This class defines no values for status, so its meaning belongs
     * to the code that produces it.
     */
    public static class UserAuthInfoDataBean implements Serializable {
        private String real_name;
        private String mobile;
        private String id_no;
        private String id_img;
        private int status;
        private String remark;

        public String getId_img() {
            return id_img;
        }

        public String getId_no() {
            return id_no;
        }

        public String getMobile() {
            return mobile;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }
    }
}
