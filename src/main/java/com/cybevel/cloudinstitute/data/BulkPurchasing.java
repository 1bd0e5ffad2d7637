/*
 * Holds the response for a group-buying purchase: a status code and message, a GroupBuying record
 * describing the offer, and payment fields such as app and partner ids, a seller, a notify url,
 * two order identifiers, a signature string and a nowTime string. Every field is a plain
 * getter/setter property with no validation, so values pass through exactly as they were set.
 * GroupBuying is a non-static inner class, and neither it nor this class implements Serializable.
 * aliStatus is the only field with a non-default initial value.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 团购bean
 */

public class BulkPurchasing {
    private String alipayAppId;
    private String alipayPartner;
    private String alipayRsaPrivate;
    private String alipaySeller;
    private int code;
    private GroupBuying groupBuying;
    /**
     * Text message kept alongside code; null until set.
     */
    private String msg;
    private String notifyUrl;
    private String nowTime;
    /**
     * orderId and outTradeNo are two separate order identifiers held as strings, and neither is
     * derived from the other here.
     */
    private String orderId;
    private String outTradeNo;
    /**
     * Signature string stored as given; nothing in this class builds it or checks it.
     */
    private String signStr;
    /**
     * Starts at 1 rather than 0, so an instance whose setter is never called reports 1, and a
     * reader that leaves absent fields untouched keeps this default.
     */
    private int aliStatus = 1;

    public int getAliStatus() {
        return aliStatus;
    }

    public String getAlipayAppId() {
        return alipayAppId;
    }

    public String getAlipayPartner() {
        return alipayPartner;
    }

    public String getAlipayRsaPrivate() {
        return alipayRsaPrivate;
    }

    public String getAlipaySeller() {
        return alipaySeller;
    }

    public int getCode() {
        return code;
    }

    public GroupBuying getGroupBuying() {
        return groupBuying;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setAliStatus(int aliStatus) {
        this.aliStatus = aliStatus;
    }

    public void setAlipayAppId(String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    public void setAlipayPartner(String alipayPartner) {
        this.alipayPartner = alipayPartner;
    }

    public void setAlipayRsaPrivate(String alipayRsaPrivate) {
        this.alipayRsaPrivate = alipayRsaPrivate;
    }

    public void setAlipaySeller(String alipaySeller) {
        this.alipaySeller = alipaySeller;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGroupBuying(GroupBuying groupBuying) {
        this.groupBuying = groupBuying;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }

    /**
     * A non-static inner class, so each GroupBuying needs an enclosing BulkPurchasing to be
     * constructed (purchase.new GroupBuying()); its fields use snake_case names.
     */
    public class GroupBuying {
        private int category_id;
        private String content;
        private String cover_img;
        /**
         * create_time, start_time and end_time are kept as raw strings, so putting them in time
         * order needs parsing first.
         */
        private String create_time;
        private int create_user_id;
        private String end_time;
        private String group_name;
        private int group_type;
        private int id;
        /**
         * indate and is_forever are independent ints here; nothing in this class links a validity
         * period to the forever flag.
         */
        private int indate;
        /**
         * The is_* fields are int codes rather than booleans, so callers compare them to a number
         * instead of testing them directly.
         */
        private int is_correction;
        private int is_forever;
        private int is_handouts;
        private int is_live;
        /**
         * original_price and selling_price are floats with no check between them; any difference
         * is left to callers, so 99.0 and 79.0 give 20.0.
         */
        private float original_price;
        /**
         * A count stored as set; no logic here increments it.
         */
        private int sell_count;
        private float selling_price;
        private String start_time;

        public int getCategory_id() {
            return category_id;
        }

        public String getContent() {
            return content;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getGroup_type() {
            return group_type;
        }

        public int getId() {
            return id;
        }

        public int getIndate() {
            return indate;
        }

        public int getIs_correction() {
            return is_correction;
        }

        public int getIs_forever() {
            return is_forever;
        }

        public int getIs_handouts() {
            return is_handouts;
        }

        public int getIs_live() {
            return is_live;
        }

        public float getOriginal_price() {
            return original_price;
        }

        public int getSell_count() {
            return sell_count;
        }

        public float getSelling_price() {
            return selling_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreate_user_id(int create_user_id) {
            this.create_user_id = create_user_id;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndate(int indate) {
            this.indate = indate;
        }

        public void setIs_correction(int is_correction) {
            this.is_correction = is_correction;
        }

        public void setIs_forever(int is_forever) {
            this.is_forever = is_forever;
        }

        public void setIs_handouts(int is_handouts) {
            this.is_handouts = is_handouts;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public void setOriginal_price(float original_price) {
            this.original_price = original_price;
        }

        public void setSell_count(int sell_count) {
            this.sell_count = sell_count;
        }

        public void setSelling_price(float selling_price) {
            this.selling_price = selling_price;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
