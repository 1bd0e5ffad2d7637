/*
 * Holds a list of user notes in three nested levels. The outer result has a numeric code, a
 * message and a data block. The data block has a begin time string and the list of notes. Each
 * note has its text, image details, author fields and a list of entries tied to it by note_id.
 * Every class is a plain mutable holder with one getter and setter per field and no logic. Nested
 * objects are filled from the outside in, and a reader must expect null wherever a level was never
 * set.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserNoteListData {
    /**
     * An int defaults to 0, so a result whose code was never set reads as 0; nothing here checks
     * code against msg.
     */
    private int code;
    /**
     * Stays null until setData is called; readers must check it before calling getBegin_time or
     * getUser_note_list on it.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Groups the begin time with the note list; each is set on its own, so nothing ties begin_time
     * to the create times of the notes.
     */
    public static class DataBean {
        /**
         * Kept as the raw string it was given; no parsing or format check happens here.
         */
        private String begin_time;
        private List<UserNoteListBean> user_note_list;

        public String getBegin_time() {
            return begin_time;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing items
         * through the result changes this bean; it is null if never set.
         */
        public List<UserNoteListBean> getUser_note_list() {
            return user_note_list;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        /**
         * Stores the caller's list as is, so later changes the caller makes to that list show up
         * through getUser_note_list.
         */
        public void setUser_note_list(List<UserNoteListBean> user_note_list) {
            this.user_note_list = user_note_list;
        }


        /**
         * One note: its text and title, an optional image with separate size fields, author data,
         * and counters alongside a matching entry list.
         */
        public static class UserNoteListBean {
            private String content;
            /**
             * Kept as a raw string like begin_time; nothing here orders notes by it.
             */
            private String create_time;
            private int id;
            private String img;
            /**
             * img_height and img_width are plain ints stored apart from img and small_img, so a
             * note without an image keeps them at 0 unless set; any ratio such as img_width /
             * img_height divides by zero when the height is 0.
             */
            private int img_height;
            private String img_info;
            private int img_width;
            /**
             * isAssistant, isCertifiedTeacher and isVip are ints rather than booleans, so callers
             * compare them with numbers; nothing here limits them to 0 or 1.
             */
            private int isAssistant;
            private int isCertifiedTeacher;
            private int isVip;
            private String levels;
            /**
             * msg_count is stored as given and is not derived from any list held in this bean.
             */
            private int msg_count;
            private String note_title;
            private int note_type;
            private int question_id;
            private int show_status;
            private String small_img;
            private int status;
            private int testitems_id;
            /**
             * top_count is not derived from top_count_list; each has its own setter, so a count of
             * 5 beside a list of 2 entries is kept exactly as given, and code that shows both must
             * choose one as the source.
             */
            private int top_count;
            /**
             * Null until setTop_count_list is called; an empty list and a null list are kept apart
             * here.
             */
            private List<TopCountListBean> top_count_list;
            private int top_status;
            /**
             * The note author's id, separate from the user_id inside each TopCountListBean entry.
             */
            private int user_id;
            private String user_img;
            private String user_name;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getImg_height() {
                return img_height;
            }

            public String getImg_info() {
                return img_info;
            }

            public int getImg_width() {
                return img_width;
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

            public String getLevels() {
                return levels;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public String getNote_title() {
                return note_title;
            }

            public int getNote_type() {
                return note_type;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public int getShow_status() {
                return show_status;
            }

            public String getSmall_img() {
                return small_img;
            }

            public int getStatus() {
                return status;
            }

            public int getTestitems_id() {
                return testitems_id;
            }

            public int getTop_count() {
                return top_count;
            }

            /**
             * Returns the same list reference that was stored, so edits through the result change
             * this note.
             */
            public List<TopCountListBean> getTop_count_list() {
                return top_count_list;
            }

            public int getTop_status() {
                return top_status;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg_height(int img_height) {
                this.img_height = img_height;
            }

            public void setImg_info(String img_info) {
                this.img_info = img_info;
            }

            public void setImg_width(int img_width) {
                this.img_width = img_width;
            }

            public void setIsAssistant(int isAssistant) {
                this.isAssistant = isAssistant;
            }

            public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                this.isCertifiedTeacher = isCertifiedTeacher;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public void setMsg_count(int msg_count) {
                this.msg_count = msg_count;
            }

            public void setNote_title(String note_title) {
                this.note_title = note_title;
            }

            public void setNote_type(int note_type) {
                this.note_type = note_type;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public void setShow_status(int show_status) {
                this.show_status = show_status;
            }

            public void setSmall_img(String small_img) {
                this.small_img = small_img;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTestitems_id(int testitems_id) {
                this.testitems_id = testitems_id;
            }

            public void setTop_count(int top_count) {
                this.top_count = top_count;
            }

            /**
             * Stores the caller's list without copying it.
             */
            public void setTop_count_list(List<TopCountListBean> top_count_list) {
                this.top_count_list = top_count_list;
            }

            public void setTop_status(int top_status) {
                this.top_status = top_status;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }


            /**
             * One entry of a note's top_count_list: it links a note id to a user id, with that
             * user's name, image and a create time string.
             */
            public static class TopCountListBean {
                private String create_time;
                private int id;
                /**
                 * note_id is stored independently of the enclosing note's id; nothing checks that
                 * it matches the note whose list holds this entry.
                 */
                private int note_id;
                private int user_id;
                private String user_img;
                private String user_name;

                public String getCreate_time() {
                    return create_time;
                }

                public int getId() {
                    return id;
                }

                public int getNote_id() {
                    return note_id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getUser_img() {
                    return user_img;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNote_id(int note_id) {
                    this.note_id = note_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public void setUser_img(String user_img) {
                    this.user_img = user_img;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }
    }
}
