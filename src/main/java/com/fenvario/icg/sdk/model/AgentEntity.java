/*
 * Serializable result of an agent request: the BaseEntity status and message plus proxy address
 * and ports, credentials, app identifiers, carrier, expiry and work mode. copy builds a
 * field-by-field duplicate, and OperatorType maps a carrier code to a display name.
 */
package com.fenvario.icg.sdk.model;

import com.fenvario.icg.sdk.common.WorkMode;

public class AgentEntity extends BaseEntity {
    private static final long serialVersionUID = -7882179184656122574L;

    public String key;

    public String token;

    public String mobile;

    public String proxyIp;

    public int proxyPort;

    public int proxySslPort;

    public String xAppId;

    public String authParam;

    public String appRequestUrl;

    public String partyId;

    public String partySecret;

    public String appId;

    public String appSign;

    public String proxyDomain;

    public String uaKey;

    public OperatorType operatorType = OperatorType.OTHER;

    public int proxyType;

    public int realProxyType;

    public String extra;

    public int expireInterval;

    public boolean notifyFlag = false;

    public WorkMode workMode;

    /**
     * Goes through BaseEntity(), which sets result to 0 before it is overwritten here; msg stays
     * null instead of being looked up.
     */
    public AgentEntity(int result) {
        this.result = result;
    }

    public AgentEntity(int result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    /**
     * Keeps the source's result and msg through the two-argument constructor and shares the same
     * String and enum references. proxyDomain and realProxyType are not copied and keep their
     * defaults of null and 0.
     */
    public AgentEntity copy() {
        AgentEntity res = new AgentEntity(this.getResult(), this.getMsg());
        res.token = this.token;
        res.key = this.key;
        res.mobile = this.mobile;
        res.proxyIp = this.proxyIp;
        res.proxyPort = this.proxyPort;
        res.proxySslPort = this.proxySslPort;
        res.xAppId = this.xAppId;
        res.authParam = this.authParam;
        res.uaKey = this.uaKey;
        res.operatorType = this.operatorType;
        res.extra = this.extra;
        res.expireInterval = this.expireInterval;
        res.notifyFlag = this.notifyFlag;
        res.appRequestUrl = this.appRequestUrl;
        res.partyId = this.partyId;
        res.partySecret = this.partySecret;
        res.appId = this.appId;
        res.appSign = this.appSign;
        res.proxyType = this.proxyType;
        res.workMode = this.workMode;

        return res;
    }

    public static enum OperatorType {
        CMCC(1), CMUC(2), CMTC(3), OTHER(0);

        int value;

        OperatorType(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns a Chinese carrier name for codes 1 to 3; OTHER (0) falls through to the
            // unknown label.
            String result = "未知";
            switch (value) {
                case 1:
                    result = "中国移动";
                    break;
                case 2:
                    result = "中国联通";
                    break;
                case 3:
                    result = "中国电信";
                    break;
            }
            return result;
        }
    }

}
