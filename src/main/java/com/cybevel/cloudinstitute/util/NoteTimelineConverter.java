/*
 * Turns note responses from the server into the timeline beans the app displays. A single note
 * detail becomes a TimelineDetailBean with an ask body and a list of liking users. An exam-point
 * response becomes a list of at most one item, and a user's note list becomes one item per note
 * with share info attached. All methods are static and share no state. String fields are copied
 * only when non-empty, so a missing value leaves the target's default in place, while numeric
 * fields are always copied.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.UserNoteListData;

import java.util.ArrayList;
import java.util.List;

public class NoteTimelineConverter {

    /**
     * Returns null only for a null input. Otherwise the result always carries the response code,
     * and the ask and like list stay unset when the data block or note is missing.
     */
    public static TimelineDetailBean toTimelineDetail(NoteDetailData noteDetailData) {
        if(null == noteDetailData)
            return null;

        int code = noteDetailData.getCode();
        TimelineDetailBean timelineDetailBean = new TimelineDetailBean();
        // The code is set before the note is inspected, so callers can read it even when no note
        // came back.
        timelineDetailBean.setCode(code);

        // A null data block is treated the same as a missing note.
        NoteDetailData.DataBean dataBean = noteDetailData.getData();
        NoteDetailData.DataBean.NoteBean noteBean = null == dataBean ? null : dataBean.getNote();
        if(null != noteBean) {
            int note_type = noteBean.getNote_type();
            int show_status = noteBean.getShow_status();
            int status = noteBean.getStatus();
            int isAssistant = noteBean.getIsAssistant();
            int img_width = noteBean.getImg_width();
            int isCertifiedTeacher = noteBean.getIsCertifiedTeacher();
            int img_height = noteBean.getImg_height();
            int top_count = noteBean.getTop_count();
            int top_status = noteBean.getTop_status();
            int question_id = noteBean.getQuestion_id();
            int isVip = noteBean.getIsVip();
            int user_id = noteBean.getUser_id();
            int id = noteBean.getId();
            int testitems_id = noteBean.getTestitems_id();
            int msg_count = noteBean.getMsg_count();
            String img_info = noteBean.getImg_info();
            String small_img = noteBean.getSmall_img();
            String levels = noteBean.getLevels();
            String img = noteBean.getImg();
            String note_title = noteBean.getNote_title();
            String user_name = noteBean.getUser_name();
            String create_time = noteBean.getCreate_time();
            String user_img = noteBean.getUser_img();
            String content = noteBean.getContent();
            String college_name = noteBean.getCollege_name();
            String major_name = noteBean.getMajor_name();
            String second_category = noteBean.getSecond_category();

            // The comment and like counts go on the outer bean; the like count is also copied onto
            // the ask below.
            timelineDetailBean.setMsgSum(msg_count);
            timelineDetailBean.setTopSum(top_count);

            TimelineDetailBean.AskBean askBean = new TimelineDetailBean.AskBean();
            askBean.setNote_type(note_type);
            askBean.setShow_status(show_status);
            askBean.setStatus(status);
            askBean.setIsAssistant(isAssistant);
            askBean.setImg_width(img_width);
            askBean.setImg_height(img_height);
            askBean.setIsCertifiedTeacher(isCertifiedTeacher);
            askBean.setTop_status(top_status);
            askBean.setTop_count(top_count);
            askBean.setTestitems_id(testitems_id);
            askBean.setId(id);
            askBean.setQuestion_id(question_id);
            askBean.setIsVip(isVip);
            askBean.setUser_id(user_id);

            // Each string is set only when non-empty, so a null or empty server value leaves the
            // ask field at the bean's default.
            if (!StringUtils.isEmpty(second_category)) {
                askBean.setSecond_category(second_category);
            }

            if (!StringUtils.isEmpty(college_name)) {
                askBean.setCollege_name(college_name);
            }

            if (!StringUtils.isEmpty(major_name)) {
                askBean.setMajor_name(major_name);
            }

            if (!StringUtils.isEmpty(img_info)) {
                askBean.setImg_info(img_info);
            }

            if (!StringUtils.isEmpty(levels)) {
                askBean.setLevels(levels);
                // levels must be a decimal integer string: "3" sets level 3, while a non-numeric
                // value such as "A" throws NumberFormatException out of this method.
                askBean.setLevel(Integer.valueOf(levels));
            }

            if (!StringUtils.isEmpty(small_img)) {
                askBean.setSmall_img(small_img);
            }

            if (!StringUtils.isEmpty(img)) {
                askBean.setImg(img);
            }

            if (!StringUtils.isEmpty(note_title)) {
                askBean.setNote_title(note_title);
            }

            if (!StringUtils.isEmpty(create_time)) {
                askBean.setCreate_time(create_time);
            }

            if (!StringUtils.isEmpty(user_name)) {
                askBean.setUser_name(user_name);
            }

            if (!StringUtils.isEmpty(user_img)) {
                askBean.setUser_img(user_img);
            }

            if (!StringUtils.isEmpty(content)) {
                askBean.setContent(content);
            }

            // The ask is attached before the like list is read, so it is present even when the
            // like list is null.
            timelineDetailBean.setAsk(askBean);

            List<NoteDetailData.DataBean.NoteBean.TopCountListBean> top_count_list = noteBean.getTop_count_list();
            // A null like list leaves the top page unset, and an empty one sets an empty list.
            // Entries keep the server order, with user_img becoming the avatar and user_name the
            // nickname.
            if (null != top_count_list) {
                List<TimelineLikeUserBean> timelineLikeUserBeanList = new ArrayList<>();
                for (NoteDetailData.DataBean.NoteBean.TopCountListBean topCountListBean : top_count_list) {
                    int likeUserId = topCountListBean.getUser_id();
                    int note_id = topCountListBean.getNote_id();
                    String likeCreateTime = topCountListBean.getCreate_time();
                    String likeUserName = topCountListBean.getUser_name();
                    int likeId = topCountListBean.getId();
                    String likeUserImg = topCountListBean.getUser_img();

                    TimelineLikeUserBean timelineLikeUserBean = new TimelineLikeUserBean();
                    timelineLikeUserBean.setAvatar(likeUserImg);
                    timelineLikeUserBean.setCreate_time(likeCreateTime);
                    timelineLikeUserBean.setNote_id(note_id);
                    timelineLikeUserBean.setNickname(likeUserName);
                    timelineLikeUserBean.setUserId(likeUserId);
                    timelineLikeUserBean.setId(likeId);

                    timelineLikeUserBeanList.add(timelineLikeUserBean);
                }
                timelineDetailBean.setTopPage(timelineLikeUserBeanList);
            }
        }

        return timelineDetailBean;
    }

    /**
     * Returns a new list holding at most one item. The list is empty for a null response, code
     * 20002, any code other than 1, a null data block or a missing show note.
     */
    public static ArrayList<TimeLineNewDataBean.DataBean.ListBean> examPointToTimelines(ExamPointNoteData examPointNoteData) {
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> listBeen = new ArrayList<>();
        // The item is built before the checks but is added only at the end, once a show note is
        // present.
        TimeLineNewDataBean.DataBean.ListBean listBean = new TimeLineNewDataBean.DataBean.ListBean();
        if (null == examPointNoteData) {
            return listBeen;
        }

        int code = examPointNoteData.getCode();
        if (20002 == code) {
            return listBeen;
        }

        if (1 == code) {
            ExamPointNoteData.DataBean dataBean = examPointNoteData.getData();

            if (null != dataBean) {
                // Dtype 8 is the same value userNotesToTimelines gives each note item.
                listBean.setDtype(8);
                int note_count = dataBean.getNote_count();
                listBean.setPraiseCount(note_count);

                ExamPointNoteData.DataBean.ShowNoteBean showNoteBean = dataBean.getShow_note();
                if (null != showNoteBean) {
                    int show_status = showNoteBean.getShow_status();
                    String img = showNoteBean.getImg();
                    int isAssistant = showNoteBean.getIsAssistant();
                    String note_title = showNoteBean.getNote_title();
                    int img_width = showNoteBean.getImg_width();
                    int img_height = showNoteBean.getImg_height();
                    String create_time = showNoteBean.getCreate_time();
                    int isCertifiedTeacher = showNoteBean.getIsCertifiedTeacher();
                    String user_name = showNoteBean.getUser_name();
                    int top_count = showNoteBean.getTop_count();
                    int top_status = showNoteBean.getTop_status();
                    int type = showNoteBean.getType();
                    String user_img = showNoteBean.getUser_img();
                    int question_id = showNoteBean.getQuestion_id();
                    String content = showNoteBean.getContent();
                    int isVip = showNoteBean.getIsVip();
                    String small_img = showNoteBean.getSmall_img();
                    int user_id = showNoteBean.getUser_id();
                    int id = showNoteBean.getId();
                    int testitems_id = showNoteBean.getTestitems_id();
                    int msg_count = showNoteBean.getMsg_count();
                    String levels = showNoteBean.getLevels();
                    int status = showNoteBean.getStatus();
                    String img_info = showNoteBean.getImg_info();

                    if (!StringUtils.isEmpty(img_info)) {
                        listBean.setImg_info(img_info);
                    }

                    if (!StringUtils.isEmpty(img)) {
                        listBean.setImg(img);
                    }

                    if (!StringUtils.isEmpty(user_img)) {
                        listBean.setAvatar(user_img);
                    }

                    // The note content is shown as the item's ask title.
                    if (!StringUtils.isEmpty(content)) {
                        listBean.setAsk_title(content);
                    }

                    if (!StringUtils.isEmpty(levels)) {
                        listBean.setLevels(levels);
                    }

                    if (!StringUtils.isEmpty(create_time)) {
                        listBean.setCreate_time(create_time);
                    }

                    if (!StringUtils.isEmpty(user_name)) {
                        listBean.setNick_name(user_name);
                    }

                    // Set after img, so a non-empty small image path replaces the full image path;
                    // for example, img "a.jpg" and small_img "a_s.jpg" leave "a_s.jpg".
                    if (!StringUtils.isEmpty(small_img)) {
                        listBean.setImg(small_img);
                    }

                    listBean.setNote_type(type);
                    listBean.setTop_status(top_status);
                    listBean.setIsCertifiedTeacher(isCertifiedTeacher);
                    // The show note's like count replaces note_count as the praise count, so the
                    // returned item carries top_count.
                    listBean.setPraiseCount(top_count);
                    listBean.setIsVip(isVip);
                    listBean.setUser_id(user_id);
                    listBean.setId(id);
                    listBean.setShowStatus(show_status);
                    // The list bean holds the comment count as text, so 12 becomes "12".
                    listBean.setCommentCount(String.valueOf(msg_count));
                    listBean.setIsAssistant(isAssistant);

                    ArrayList<ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean> topCountListBeen = (ArrayList<ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean>) showNoteBean.getTop_count_list();

                    listBeen.add(listBean);
                }
            }
        }
        return listBeen;
    }

    /**
     * Builds one item per note in server order. A null response, data block or note list gives an
     * empty list; a null entry inside the list throws NullPointerException at its first getter.
     */
    public static ArrayList<TimeLineNewDataBean.DataBean.ListBean> userNotesToTimelines(UserNoteListData userNoteListData) {
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> listBeen = new ArrayList<>();

        if (null == userNoteListData) {
            return listBeen;
        }

        UserNoteListData.DataBean dataBean = userNoteListData.getData();
        if (null != dataBean) {
            List<UserNoteListData.DataBean.UserNoteListBean> userNoteListBeen = dataBean.getUser_note_list();
            if (null != userNoteListBeen) {
                for (UserNoteListData.DataBean.UserNoteListBean userNoteListBean : userNoteListBeen) {
                    TimeLineNewDataBean.DataBean.ListBean timeline = new TimeLineNewDataBean.DataBean.ListBean();
                    // Each note gets its own new list bean, so items share no fields.
                    timeline.setDtype(8);

                    int note_type = userNoteListBean.getNote_type();
                    int show_status = userNoteListBean.getShow_status();
                    int status = userNoteListBean.getStatus();
                    int isAssistant = userNoteListBean.getIsAssistant();
                    int img_width = userNoteListBean.getImg_width();
                    int isCertifiedTeacher = userNoteListBean.getIsCertifiedTeacher();
                    int img_height = userNoteListBean.getImg_height();
                    int top_count = userNoteListBean.getTop_count();
                    int top_status = userNoteListBean.getTop_status();
                    int question_id = userNoteListBean.getQuestion_id();
                    int isVip = userNoteListBean.getIsVip();
                    int user_id = userNoteListBean.getUser_id();
                    int id = userNoteListBean.getId();
                    int getId = userNoteListBean.getId();
                    int testitems_id = userNoteListBean.getTestitems_id();
                    int msg_count = userNoteListBean.getMsg_count();
                    String img_info = userNoteListBean.getImg_info();
                    String levels = userNoteListBean.getLevels();
                    String img = userNoteListBean.getImg();
                    String note_title = userNoteListBean.getNote_title();
                    String create_time = userNoteListBean.getCreate_time();
                    String user_name = userNoteListBean.getUser_name();
                    String user_img = userNoteListBean.getUser_img();
                    String content = userNoteListBean.getContent();
                    String small_img = userNoteListBean.getSmall_img();

                    // Numeric fields are copied unconditionally, zeros included.
                    timeline.setNote_type(note_type);
                    timeline.setTop_status(top_status);
                    timeline.setIsCertifiedTeacher(isCertifiedTeacher);
                    timeline.setIsAssistant(isAssistant);
                    timeline.setUser_id(user_id);
                    timeline.setId(id);
                    timeline.setShowStatus(show_status);
                    timeline.setIsVip(isVip);
                    timeline.setPraiseCount(top_count);
                    timeline.setCommentCount(String.valueOf(msg_count));
                    // Unlike the other strings, img_info is copied without an emptiness check, so
                    // null or empty values pass through.
                    timeline.setImg_info(img_info);

                    if (!StringUtils.isEmpty(img)) {
                        timeline.setImg(img);
                    }

                    if (!StringUtils.isEmpty(content)) {
                        timeline.setAsk_title(content);
                    }

                    if (!StringUtils.isEmpty(create_time)) {
                        timeline.setCreate_time(create_time);
                    }

                    if (!StringUtils.isEmpty(user_img)) {
                        timeline.setAvatar(user_img);
                    }

                    if (!StringUtils.isEmpty(user_name)) {
                        timeline.setNick_name(user_name);
                    }

                    if (!StringUtils.isEmpty(levels)) {
                        timeline.setLevels(levels);
                    }

                    TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfoBean = new TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean();
                    // The share target depends on note type. Type 0 shares as type 3 keyed by
                    // testitems_id, and type 1 as type 5 keyed by question_id; for example, a
                    // type-1 note with question 77 gives share type 5, key 77. Any other note type
                    // leaves type, key and title unset.
                    if (0 == note_type) {
                        shareInfoBean.setType(3);
                        shareInfoBean.setKey_id(testitems_id);
                        shareInfoBean.setTitle(note_title);
                    } else if (1 == note_type) {
                        shareInfoBean.setType(5);
                        shareInfoBean.setKey_id(question_id);
                        shareInfoBean.setTitle(note_title);
                    }
                    // Every note's share info is marked unlocked, whatever its type.
                    shareInfoBean.setUnlock(true);

                    timeline.setShareInfo(shareInfoBean);

                    listBeen.add(timeline);
                }
            }
        }

        return listBeen;
    }
}
