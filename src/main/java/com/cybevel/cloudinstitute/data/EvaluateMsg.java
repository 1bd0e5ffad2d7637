/*
 * Page of evaluation messages: list holds the entries and lastPage is a flag read through
 * isLastPage. Each entry records its writer's id, nickname and avatar, the text and creation time,
 * a status, two top-count values, int role flags and a level. Only top_count can be changed after
 * an entry is built, through setTop_count.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class EvaluateMsg {
    private List<EvaluateMsgBean> list;
    private boolean lastPage;

    public List<EvaluateMsgBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public static class EvaluateMsgBean {
        private int id;
        private int user_id;
        private String nick_name;
        private String avatar;
        private String content;
        private String create_time;
        private int status;
        private int is_top_count;
        private int top_count;
        private int isCertifiedTeacher;
        private int isAssistant;
        private int isVip;
        private int level;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getIsAssistant() {
            return isAssistant;
        }

        public int getIsCertifiedTeacher() {
            return isCertifiedTeacher;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getIs_top_count() {
            return is_top_count;
        }

        public int getLevel() {
            return level;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getStatus() {
            return status;
        }

        public int getTop_count() {
            return top_count;
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * Stores the new count as given; for example, 4 becomes 5. is_top_count is left as it was,
         * because this class offers no setter for it.
         */
        public void setTop_count(int top_count) {
            this.top_count = top_count;
        }
    }
}
