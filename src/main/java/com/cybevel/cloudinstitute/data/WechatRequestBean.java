/*
 * Response extending BaseCodeMsg whose paramMap holds the values returned for a request: app id,
 * partner id, prepay id, nonce string, signature and a long timestamp. Neither level has setters
 * or constructors that assign fields, so the values are only read through getters.
 */
package com.cybevel.cloudinstitute.data;

public class WechatRequestBean extends BaseCodeMsg {
    private ParamMapEntity paramMap;

    public ParamMapEntity getParamMap() {
        return paramMap;
    }

    public static class ParamMapEntity {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
