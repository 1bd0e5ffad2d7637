/*
 * Converts between the two timeline item models, TimelineDataBean.TimelineBean and
 * TimeLineNewDataBean's ListBean, in both directions. It also maps share info, mentioned users and
 * topics into the older or display types. Other methods derive a small-image path from a full one,
 * gather file paths from upload data, and decide from saved timestamps whether a pull-to-refresh
 * counts as due. All methods are static; isRefreshDue alone has side effects, reading and writing
 * longs through SharedPrefsUtil with the application instance. toListBean and toTimelineBean
 * mirror each other field for field, with content matched to ask_title and a follow boolean
 * matched to is_follow 1 or 0.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.FileWidthHeightData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TopicModelTemp;

import java.util.ArrayList;

public class TimelineConverter {

    /**
     * timelineBean must not be null. Numeric fields are always copied, and strings only when
     * non-empty, so the new bean keeps its defaults otherwise.
     */
    public static TimeLineNewDataBean.DataBean.ListBean toListBean(TimelineDataBean.TimelineBean timelineBean) {
        TimeLineNewDataBean.DataBean.ListBean listBean = new TimeLineNewDataBean.DataBean.ListBean();
        listBean.setShowStatus(timelineBean.getShow_status());
        listBean.setNote_type(timelineBean.getNote_type());

        //图片地址
        String timelineImageUrl = timelineBean.getImg();
        if (!StringUtils.isEmpty(timelineImageUrl)) {
            listBean.setImg(timelineImageUrl);
        }

        //学校名称
        String collegeName = timelineBean.getCollege_name();
        if (!StringUtils.isEmpty(collegeName)) {
            listBean.setCollege_name(collegeName);
        }

        //是否是认证老师
        listBean.setIsCertifiedTeacher(timelineBean.getIsCertifiedTeacher());

        // 点赞数量
        listBean.setPraiseCount(timelineBean.getPraiseCount());

        // Unlike the other strings, second_category is copied without an emptiness check.
        listBean.setSecond_category(timelineBean.getSecond_category());

        //文字内容
        String text = timelineBean.getContent();
        if (!StringUtils.isEmpty(text)) {
            // The old model's content becomes the new model's ask title.
            listBean.setAsk_title(text);
        }

        listBean.setId(timelineBean.getId());

        //设置用户身份
        listBean.setIdentity_type(timelineBean.getIdentity_type());

        //老师助手
        listBean.setIsAssistant(timelineBean.getIsAssistant());

        //是否关注了该用户
        listBean.setIs_follow(timelineBean.follow ? 1 : 0);

        //发表帖子或者评论的时间
        String create_time = timelineBean.getCreate_time();
        if (!StringUtils.isEmpty(create_time)) {
            listBean.setCreate_time(create_time);
        }

        listBean.setTop_status(timelineBean.getTop_status());

        listBean.setDtype(timelineBean.getDtype());

        //用户头像地址
        String userHeadImgPath = timelineBean.getAvatar();
        if (!StringUtils.isEmpty(userHeadImgPath)) {
            listBean.setAvatar(userHeadImgPath);
        }

        //用户专业
        String profession = timelineBean.getMajor_name();
        if (!StringUtils.isEmpty(profession)) {
            listBean.setMajor_name(profession);
        }

        //VIP标识
        listBean.setIsVip(timelineBean.getIsVip());

        //获取评论数量
        String commentCount = timelineBean.getCommentCount();
        // The comment count is text in both models and is passed through as is.
        if (!StringUtils.isEmpty(commentCount)) {
            listBean.setCommentCount(commentCount);
        }

        // The mention text is carried as a single string here; toAtUserList converts the
        // structured mention list.
        String atInfo = timelineBean.getAt();
        if (!StringUtils.isEmpty(atInfo)) {
            listBean.setAt(atInfo);
        }

        listBean.setUser_id(timelineBean.getUser_id());

        //用户昵称
        String nickName = timelineBean.getNick_name();
        if (!StringUtils.isEmpty(nickName)) {
            listBean.setNick_name(nickName);
        }

        String imgInfo = timelineBean.getImg_info();
        if (!StringUtils.isEmpty(imgInfo)) {
            listBean.setImg_info(imgInfo);
        }

        String level = timelineBean.getLevels();
        if (!StringUtils.isEmpty(level)) {
            listBean.setLevels(level);
        }

        return listBean;
    }

    /**
     * Never returns null: a null input gives a new, empty share info. The share summary is built
     * and attached only when the old info has one; otherwise it stays unset.
     */
    public static TimelineDataBean.ShareInfoBean toShareInfoBean(TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean oldShareInfo) {
        TimelineDataBean.ShareInfoBean shareInfo = new TimelineDataBean.ShareInfoBean();
        if (null != oldShareInfo) {
            int key_id = oldShareInfo.getKey_id();
            int type = oldShareInfo.getType();
            String title = oldShareInfo.getTitle();
            boolean unlock = oldShareInfo.isUnlock();
            int timelineId = oldShareInfo.timeline_id;
            String msg = oldShareInfo.getMsg();
            shareInfo.setUnlock(unlock);
            shareInfo.setKey_id(key_id);
            if (!StringUtils.isEmpty(title)) {
                shareInfo.setTitle(title);
            }
            shareInfo.setType(type);
            // timeline_id is read and written as a field, not through accessors.
            shareInfo.timeline_id = timelineId;
            if (!StringUtils.isEmpty(msg)) {
                shareInfo.setMsg(msg);
            }

            TimelineDataBean.ShareInfoSummaryBean shareSummary = new TimelineDataBean.ShareInfoSummaryBean();
            TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean.ShareSummaryBean oldShareSummary = oldShareInfo.getShareSummary();
            if (null != oldShareSummary) {
                String sale = oldShareSummary.getSale();
                String price = oldShareSummary.getPrice();
                String img = oldShareSummary.getImg();
                if (!StringUtils.isEmpty(img)) {
                    shareSummary.setImg(img);
                }
                if (!StringUtils.isEmpty(sale)) {
                    shareSummary.setSale(sale);
                }
                if (!StringUtils.isEmpty(price)) {
                    shareSummary.setPrice(price);
                }
                shareInfo.setShareSummary(shareSummary);
            }
        }
        return shareInfo;
    }

    /**
     * The inverse of toListBean: newTimelineBean must not be null, ask_title goes back to content,
     * and the same non-empty rule applies to strings.
     */
    public static TimelineDataBean.TimelineBean toTimelineBean(TimeLineNewDataBean.DataBean.ListBean newTimelineBean) {
        TimelineDataBean.TimelineBean timelineBean = new TimelineDataBean.TimelineBean();
        timelineBean.setShow_status(newTimelineBean.getShowStatus());
        timelineBean.setNote_type(newTimelineBean.getNote_type());

        //图片地址
        String timelineImageUrl = newTimelineBean.getImg();
        if (!StringUtils.isEmpty(timelineImageUrl)) {
            timelineBean.setImg(timelineImageUrl);
        }

        //学校名称
        String collegeName = newTimelineBean.getCollege_name();
        if (!StringUtils.isEmpty(collegeName)) {
            timelineBean.setCollege_name(collegeName);
        }

        //是否是认证老师
        timelineBean.setIsCertifiedTeacher(newTimelineBean.getIsCertifiedTeacher());

        // 点赞数量
        timelineBean.setPraiseCount(newTimelineBean.getPraiseCount());

        timelineBean.setSecond_category(newTimelineBean.getSecond_category());

        //文字内容
        String text = newTimelineBean.getAsk_title();
        if (!StringUtils.isEmpty(text)) {
            timelineBean.setContent(text);
        }

        timelineBean.setId(newTimelineBean.getId());

        //设置用户身份
        timelineBean.setIdentity_type(newTimelineBean.getIdentity_type());

        //老师助手
        timelineBean.setIsAssistant(newTimelineBean.getIsAssistant());

        //是否关注了该用户
        timelineBean.setFollow(newTimelineBean.getIs_follow() == 1);

        //发表帖子或者评论的时间
        String create_time = newTimelineBean.getCreate_time();
        if (!StringUtils.isEmpty(create_time)) {
            timelineBean.setCreate_time(create_time);
        }

        timelineBean.setTop_status(newTimelineBean.getTop_status());

        timelineBean.setDtype(newTimelineBean.getDtype());

        //用户头像地址
        String userHeadImgPath = newTimelineBean.getAvatar();
        if (!StringUtils.isEmpty(userHeadImgPath)) {
            timelineBean.setAvatar(userHeadImgPath);
        }

        //用户专业
        String profession = newTimelineBean.getMajor_name();
        if (!StringUtils.isEmpty(profession)) {
            timelineBean.setMajor_name(profession);
        }

        //VIP标识
        timelineBean.setIsVip(newTimelineBean.getIsVip());

        //获取评论数量
        String commentCount = newTimelineBean.getCommentCount();
        if (!StringUtils.isEmpty(commentCount)) {
            timelineBean.setCommentCount(commentCount);
        }

        String atInfo = newTimelineBean.getAt();
        if (!StringUtils.isEmpty(atInfo)) {
            timelineBean.setAt(atInfo);
        }

        timelineBean.setUser_id(newTimelineBean.getUser_id());

        //用户昵称
        String nickName = newTimelineBean.getNick_name();
        if (!StringUtils.isEmpty(nickName)) {
            timelineBean.setNick_name(nickName);
        }

        String imgInfo = newTimelineBean.getImg_info();
        if (!StringUtils.isEmpty(imgInfo)) {
            timelineBean.setImg_info(imgInfo);
        }

        String level = newTimelineBean.getLevels();
        if (!StringUtils.isEmpty(level)) {
            timelineBean.setLevels(level);
        }

        return timelineBean;
    }

    /**
     * Builds the small-image path by inserting "_s" before the first listed extension found. For
     * example, "a/b.jpg" gives "a/b_s.jpg". Anything after the extension is dropped, so
     * "x.jpg?w=1" gives "x_s.jpg". A path with none of the listed extensions is returned as it is.
     * A null or empty input returns "".
     */
    public static String toThumbnailPath(String bigImgPath) {
        String thumbnailPath = "";
        if (!StringUtils.isEmpty(bigImgPath)) {
            String[] imagePaths = new String[2];

            // Extensions are tried in a fixed order (png, jpg, gif, bmp, webp), so a path
            // containing both ".png" and ".jpg" is handled by the png branch.
            if (bigImgPath.contains(".png")) {
                imagePaths = bigImgPath.split(".png");
                // split leaves the text before the first extension match in element 0, to which
                // the suffix and extension are appended; the later pieces are discarded.
                imagePaths[0] = imagePaths[0] + "_s.png";
            } else if (bigImgPath.contains(".jpg")) {
                imagePaths = bigImgPath.split(".jpg");
                imagePaths[0] = imagePaths[0] + "_s.jpg";
            } else if (bigImgPath.contains(".gif")) {
                imagePaths = bigImgPath.split(".gif");
                imagePaths[0] = imagePaths[0] + "_s.gif";
            } else if (bigImgPath.contains(".bmp")) {
                imagePaths = bigImgPath.split(".bmp");
                imagePaths[0] = imagePaths[0] + "_s.bmp";
            } else if (bigImgPath.contains(".webp")) {
                imagePaths = bigImgPath.split(".webp");
                imagePaths[0] = imagePaths[0] + "_s.webp";
            } else {
                // When no listed extension is found, the length-2 array takes the whole path, so
                // it is returned unchanged.
                imagePaths[0] = bigImgPath;
            }
            thumbnailPath = imagePaths[0];
        }

        return thumbnailPath;
    }

    /**
     * A null or empty input gives an empty list, and null entries are skipped, so the result may
     * be shorter than the input. Ids are always copied, nicknames only when non-empty.
     */
    public static ArrayList<TimelineDataBean.TimelineBean.AtUser> toAtUserList(ArrayList<TimeLineNewDataBean.DataBean.ListBean.AtUserBean> listBeanList) {
        ArrayList<TimelineDataBean.TimelineBean.AtUser> atUserList = new ArrayList<>();

        if (null != listBeanList) {
            int atUserSize = listBeanList.size();

            if (atUserSize > 0) {
                for (int i = 0; i < atUserSize; i++) {
                    TimeLineNewDataBean.DataBean.ListBean.AtUserBean atUserBean = listBeanList.get(i);
                    if (null != atUserBean) {
                        String nickname = atUserBean.getNick_name();
                        int userId = atUserBean.getId();
                        TimelineDataBean.TimelineBean.AtUser atUser = new TimelineDataBean.TimelineBean.AtUser();
                        if (!StringUtils.isEmpty(nickname)) {
                            atUser.setNick_name(nickname);
                        }
                        atUser.setId(userId);
                        atUserList.add(atUser);
                    }
                }
            }
        }

        return atUserList;
    }

    /**
     * On a pull-to-refresh, returns true when at least 30 minutes have passed since the stored end tag;
     * otherwise stores the current time as the start tag.
     */
    public static boolean isRefreshDue(boolean isAllDynamic, boolean isHeadToRefresh) {
        boolean isTimeDue = false;

        long currentTime = System.currentTimeMillis();
        BaseApplication application = BaseApplication.getInstance();
        // The all-dynamic and attention feeds use separate preference keys, so their timings are
        // tracked independently.
        if (isAllDynamic) {
            // A refresh that is not from the head only records the start tag and returns false.
            if (!isHeadToRefresh) {
                SharedPrefsUtil.putLong2(application, "allDynamicStartTag", currentTime);
            } else {
                long allDynamicEndTag = SharedPrefsUtil.getLong2(application, "allDynamicEndTag");
                // An end tag of zero or less returns false, so no refresh is due until a positive
                // end tag is stored; this method only writes start tags.
                if (allDynamicEndTag > 0) {
                    // Integer division drops partial minutes: 1,799,999 ms elapsed gives 29 and is
                    // not due, while 1,800,000 ms gives 30 and is due.
                    long passMinutes = (currentTime - allDynamicEndTag) / 1000 / 60;
                    if (passMinutes >= 30) {
                        isTimeDue = true;
                    }
                }
            }
        } else {
            if (!isHeadToRefresh) {
                SharedPrefsUtil.putLong2(application, "attentionStartTag", currentTime);
            } else {
                long attentionEndTag = SharedPrefsUtil.getLong2(application, "attentionEndTag");
                if (attentionEndTag > 0) {
                    long passMinutes = (currentTime - attentionEndTag) / 1000 / 60;
                    if (passMinutes >= 30) {
                        isTimeDue = true;
                    }
                }
            }
        }
        return isTimeDue;
    }

    /**
     * A null or empty input gives an empty list, and null entries are skipped. Topic ids become
     * strings, so 42 is stored as "42".
     */
    public static ArrayList<TopicModelTemp> toTopicModelList(ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean> listBeanList) {
        ArrayList<TopicModelTemp> topicList = new ArrayList<>();

        if (null != listBeanList) {
            int topicSize = listBeanList.size();

            if (topicSize > 0) {
                for (int i = 0; i < topicSize; i++) {
                    TimeLineNewDataBean.DataBean.ListBean.TopicBean topicBean = listBeanList.get(i);
                    if (null != topicBean) {
                        String topicName = topicBean.getTopicName();
                        int topicId = topicBean.getTopicId();
                        TopicModelTemp topicModel = new TopicModelTemp();
                        topicModel.setTopicId("" + topicId);
                        if (!StringUtils.isEmpty(topicName)) {
                            topicModel.setTopicName(topicName);
                        }
                        topicList.add(topicModel);
                    }
                }
            }
        }
        return topicList;
    }

    /**
     * fileList must not be null and must hold no null entries, since either throws
     * NullPointerException. Entries with a null or empty path are left out.
     */
    public static ArrayList<String> getPathList(ArrayList<FileWidthHeightData> fileList) {
        ArrayList<String> pathList = new ArrayList<>();
        for (FileWidthHeightData fileWidthHeightData : fileList) {
            String path = fileWidthHeightData.getPath();
            if (!StringUtils.isEmpty(path)) {
                pathList.add(path);
            }
        }
        return pathList;
    }
}
