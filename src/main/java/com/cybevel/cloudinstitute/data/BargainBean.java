/*
 * Carries a bargain-related response: a status code, a boolean flag, a group-buying price block
 * and a share block. Both nested classes are non-static inner classes, so creating one from
 * outside needs an existing BargainBean (bargain.new BargainShare()), and Java serialization of
 * either also writes its enclosing BargainBean. Nothing here computes or checks values; prices
 * come back as floats exactly as they were set.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 砍价信息
 */

public class BargainBean implements Serializable {
    private int code;
    /**
     * The accessors isBargain and setBargain form a bean property named "bargain", while the field
     * itself is named isBargain; a mapper that reads fields matches "isBargain", and one that
     * reads accessors matches "bargain".
     */
    private boolean isBargain;
    /**
     * Null until setGroupBuyingMap is called; despite the Map in its name it holds a single
     * BargainGroupBuying object.
     */
    private BargainGroupBuying groupBuyingMap;
    private BargainShare share;

    public int getCode() {
        return code;
    }

    public BargainGroupBuying getGroupBuyingMap() {
        return groupBuyingMap;
    }

    public BargainShare getShare() {
        return share;
    }

    public boolean isBargain() {
        return isBargain;
    }

    public void setBargain(boolean bargain) {
        isBargain = bargain;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGroupBuyingMap(BargainGroupBuying groupBuyingMap) {
        this.groupBuyingMap = groupBuyingMap;
    }

    public void setShare(BargainShare share) {
        this.share = share;
    }

    public class BargainGroupBuying implements Serializable {
        /**
         * Prices are float, so amounts such as 0.1 are stored as binary approximations, and a sum
         * of several prices can drift by small fractions.
         */
        private float bargainPrice;
        private int groupBuyingId;
        private int groupType;
        /**
         * The int flags in this class (isHandouts, supportPayStatus, groupType) hold whatever
         * codes are set; the class applies no range check and gives them no meaning.
         */
        private int isHandouts;
        private float sellingPrice;
        private int supportPayStatus;
        private float totalPrice;

        public float getBargainPrice() {
            return bargainPrice;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getIsHandouts() {
            return isHandouts;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public int getSupportPayStatus() {
            return supportPayStatus;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        public void setBargainPrice(float bargainPrice) {
            this.bargainPrice = bargainPrice;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public void setIsHandouts(int isHandouts) {
            this.isHandouts = isHandouts;
        }

        public void setSellingPrice(float sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setSupportPayStatus(int supportPayStatus) {
            this.supportPayStatus = supportPayStatus;
        }

        public void setTotalPrice(float totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

    /**
     * String fields for sharing: title, subtitle, link, two icon urls and a callback id, each null
     * until set.
     */
    public class BargainShare implements Serializable {
        private String callbackId;
        private String iconUrl;
        private String link;
        private String sinaIconUrl;
        private String subtitle;
        private String title;

        public String getCallbackId() {
            return callbackId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLink() {
            return link;
        }

        public String getSinaIconUrl() {
            return sinaIconUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setCallbackId(String callbackId) {
            this.callbackId = callbackId;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setSinaIconUrl(String sinaIconUrl) {
            this.sinaIconUrl = sinaIconUrl;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
