/*
 * Models a paged set of comment entries as plain fields, one object per level: the outer bean
 * carries an int code and two AskMsgPageBean slots, each page carries paging counters and two
 * lists of ListBean, and each ListBean describes one entry. Nothing here computes or checks
 * anything. Every getter returns the field as last set, and every setter overwrites it. Values are
 * only as consistent as whatever fills them, and unset fields keep Java defaults: null for objects
 * and lists, 0 for ints, false for booleans.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * askMsgPage and data share a type but are separate fields, so filling one leaves the other null.
 */
public class TimelineUpdatingCommentBean {

    private AskMsgPageBean askMsgPage;
    /**
     * Stays 0 until setCode runs, so a bean that was never filled and one whose code was set to 0
     * cannot be told apart.
     */
    private int code;
    private AskMsgPageBean data;

    /**
     * Returns the stored page reference itself, so a caller that changes the page also changes
     * what this bean holds.
     */
    public AskMsgPageBean getAskMsgPage() {
        return askMsgPage;
    }

    public int getCode() {
        return code;
    }

    public AskMsgPageBean getData() {
        return data;
    }

    public void setAskMsgPage(AskMsgPageBean askMsgPage) {
        this.askMsgPage = askMsgPage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(AskMsgPageBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a page can be built without an outer TimelineUpdatingCommentBean
     * instance.
     */
    public static class AskMsgPageBean {

        /**
         * Kept as a raw String; no date parsing or format check happens here.
         */
        private String begin_time;
        /**
         * Paging counters are stored independently. Nothing ties totalPage to totalRow and
         * pageSize, or pageNumber to firstPage and lastPage, so a caller that needs them to agree
         * must set each one.
         */
        private int totalRow;
        private int pageNumber;
        /**
         * Both flags default to false, so an unset page reads as neither first nor last.
         */
        private boolean firstPage;
        private boolean lastPage;
        private int totalPage;
        private int pageSize;
        /**
         * Two lists of the same entry type. Either may be null if it was never set, so check
         * before iterating.
         */
        private List<ListBean> list;
        private List<ListBean> note_msg_list;

        public String getBegin_time() {
            return begin_time;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Returns the live list, not a copy, so adding or removing items through it alters this
         * page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getNote_msg_list() {
            return note_msg_list;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Stores the reference passed in, so later changes the caller makes to that list are
         * visible here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNote_msg_list(List<ListBean> note_msg_list) {
            this.note_msg_list = note_msg_list;
        }

        /**
         * The note_msg_list field below has this same element type, so entries can nest inside one
         * another to any depth.
         */
        public static class ListBean {

            /**
             * Ids and counts are plain ints that default to 0, so 0 also stands for a value that
             * was never set.
             */
            private int id;
            private String begin_time;
            private String content;
            private String app_key;
            private int note_id;
            private int user_id;
            private String create_time;
            private int top_count;
            private int child_count;
            private int status;
            private int type;
            private String user_name;
            private String user_img;
            private int level;
            private int is_accept;
            private int to_user_id;
            private String to_user_name;
            private int ask_id;
            private String levels;
            /**
             * These markers are ints rather than booleans; this class attaches no meaning to
             * particular values and returns what was stored.
             */
            private int isAssistant;
            private int isVip;
            private int isCertifiedTeacher;
            /**
             * Typed as Object, so the stored value has no fixed shape; callers must check its
             * runtime type before casting.
             */
            private Object at;
            private String img;
            private int first_id;
            private int follow_id;
            /**
             * List of child entries of the same type as the enclosing entry.
             */
            private List<ListBean> note_msg_list;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getApp_key() {
                return app_key;
            }

            public int getNote_id() {
                return note_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getTop_count() {
                return top_count;
            }

            public int getChild_count() {
                return child_count;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public int getLevel() {
                return level;
            }

            public int getIs_accept() {
                return is_accept;
            }

            public int getTo_user_id() {
                return to_user_id;
            }

            public String getTo_user_name() {
                return to_user_name;
            }

            public int getAsk_id() {
                return ask_id;
            }

            public String getLevels() {
                return levels;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            /**
             * Returns whatever object was stored, possibly null, with no conversion applied.
             */
            public Object getAt() {
                return at;
            }

            public String getImg() {
                return img;
            }

            public int getFirst_id() {
                return first_id;
            }

            public int getFollow_id() {
                return follow_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setApp_key(String app_key) {
                this.app_key = app_key;
            }

            public void setNote_id(int note_id) {
                this.note_id = note_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setTop_count(int top_count) {
                this.top_count = top_count;
            }

            public void setChild_count(int child_count) {
                this.child_count = child_count;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setIs_accept(int is_accept) {
                this.is_accept = is_accept;
            }

            public void setTo_user_id(int to_user_id) {
                this.to_user_id = to_user_id;
            }

            public void setTo_user_name(String to_user_name) {
                this.to_user_name = to_user_name;
            }

            public void setAsk_id(int ask_id) {
                this.ask_id = ask_id;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public void setIsAssistant(int isAssistant) {
                this.isAssistant = isAssistant;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                this.isCertifiedTeacher = isCertifiedTeacher;
            }

            public void setAt(Object at) {
                this.at = at;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setFirst_id(int first_id) {
                this.first_id = first_id;
            }

            public void setFollow_id(int follow_id) {
                this.follow_id = follow_id;
            }
        }
    }
}
