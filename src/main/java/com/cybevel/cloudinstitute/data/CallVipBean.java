/*
 * Extends Base with a group-buying summary and an int pay-status code, so one instance carries the
 * inherited code, reward and notice fields next to these two. GroupBuingBean is a non-static inner
 * class that holds a cover image, a name, an id, two int flags and a float selling price.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 呼叫vip bean
 */

public class CallVipBean extends Base {

    /**
     * Null until set; the type name GroupBuingBean is spelled as declared and has to be written
     * that way in code.
     */
    private GroupBuingBean group_buying;
    private int support_pay_status;

    public GroupBuingBean getGroup_buying() {
        return group_buying;
    }

    public int getSupport_pay_status() {
        return support_pay_status;
    }

    public void setGroup_buying(GroupBuingBean group_buying) {
        this.group_buying = group_buying;
    }

    public void setSupport_pay_status(int support_pay_status) {
        this.support_pay_status = support_pay_status;
    }

    public class GroupBuingBean {
        private String cover_img;
        private String group_name;
        private int id;
        private int is_handouts;
        private int is_vip;
        /**
         * A float price; is_vip and is_handouts are int codes that callers compare against numbers
         * rather than test as booleans.
         */
        private float selling_price;

        public String getCover_img() {
            return cover_img;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getId() {
            return id;
        }

        public int getIs_handouts() {
            return is_handouts;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public float getSelling_price() {
            return selling_price;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_handouts(int is_handouts) {
            this.is_handouts = is_handouts;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setSelling_price(float selling_price) {
            this.selling_price = selling_price;
        }
    }
}
