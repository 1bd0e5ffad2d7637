/*
 * Extends Base and holds a message, an avatar, a nickname, a prize amount and share data, all
 * read-only.
 */
package com.cybevel.cloudinstitute.data;

public class RedPackageIsGettingBean extends Base {
    private String msg;
    private String avatar;
    private String nickname;
    /**
     * Kept as a String, so it is shown as given and must be parsed before any sum.
     */
    private String prize_amount;
    /**
     * Starts null, so callers must check getShare before reading its fields.
     */
    private ShareData share;

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrize_amount() {
        return prize_amount;
    }

    public ShareData getShare() {
        return share;
    }

    /**
     * Share content holding a title, subtitle, link and two icon URL strings; nothing here chooses
     * between the two icons.
     */
    public static class ShareData {
        private String title;
        private String subtitle;
        private String link;
        private String iconUrl;
        private String sinaIconUrl;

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
    }
}
