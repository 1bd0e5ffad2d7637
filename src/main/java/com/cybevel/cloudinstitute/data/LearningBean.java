/*
 * Response holder for a learning ranking. It holds a list of RankingBean entries, a separate
 * myLearning entry, start, end and last end time strings, rule lines, a star-of-study flag, share
 * details and package counts. All fields are read through getters. Under Gson's default naming
 * each field name serves as its JSON key unless @SerializedName gives another.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LearningBean extends BaseCodeMsg {
    private List<RankingBean> learningList;
    private RankingBean myLearning;
    private String startTime;
    private String endTime;
    private String lastEndTime;
    private List<String> rule;
    private StarOfStudyBean starOfStudy;
    private ShareBean share;
    @SerializedName("package")
    private List<PackageBean> packageX;

    public String getEndTime() {
        return endTime;
    }

    public String getLastEndTime() {
        return lastEndTime;
    }

    public List<RankingBean> getLearningList() {
        return learningList;
    }

    public RankingBean getMyLearning() {
        return myLearning;
    }

    public List<PackageBean> getPackageX() {
        return packageX;
    }

    public List<String> getRule() {
        return rule;
    }

    public ShareBean getShare() {
        return share;
    }

    public StarOfStudyBean getStarOfStudy() {
        return starOfStudy;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Holds two int counts, get and receive; the getter for get is named getGet.
     */
    public static class PackageBean {
        private int get;
        private int receive;

        public int getGet() {
            return get;
        }

        public int getReceive() {
            return receive;
        }
    }

    /**
     * Share details, all kept as strings: a time range, a nickname, an image, a title, a subtitle,
     * a link and two icon URLs.
     */
    public static class ShareBean {
        private String lastStartTime;
        private String lastEndTime;
        private String nickname;
        private String image;
        private String title;
        private String subtitle;
        private String link;
        private String iconUrl;
        private String sinaIconUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImage() {
            return image;
        }

        public String getLastEndTime() {
            return lastEndTime;
        }

        public String getLastStartTime() {
            return lastStartTime;
        }

        public String getLink() {
            return link;
        }

        public String getNickname() {
            return nickname;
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

    public static class StarOfStudyBean {
        private int isStarOfStudy;

        public int getIsStarOfStudy() {
            return isStarOfStudy;
        }
    }
}
