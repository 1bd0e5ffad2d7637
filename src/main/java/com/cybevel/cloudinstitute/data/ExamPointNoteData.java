/*
 * Holds a response made of a message, a numeric code and a data payload, nested four levels deep:
 * the outer object, DataBean with one shown note and a note count, ShowNoteBean with the note's
 * user, image, text, id and status fields, and a list of TopCountListBean entries. Every class
 * only stores values through its getters and setters. None of them validates, copies or derives
 * anything, so unset ints read 0 and unset Strings, beans and the list read null. Each toString
 * prints its own fields and hands nested objects to their own toString, so printing the outer
 * object prints the whole tree.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * Top-level wrapper. getData() returns null until setData is called, so a chain like
 * getData().getShow_note() throws NullPointerException on an object that was never filled.
 */
public class ExamPointNoteData {

    private String msg;
    /**
     * Kept as a raw int and never mapped to a meaning here. An unset code reads 0, which can't be
     * told apart from an explicit 0.
     */
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * String fields are wrapped in single quotes and ints are not, and a null String still prints
     * inside the quotes. With nothing set, the result is ExamPointNoteData{msg='null', code=0,
     * data=null}.
     */
    @Override
    public String toString() {
        return "ExamPointNoteData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Pairs one ShowNoteBean with a separate note_count. Nothing ties the count to show_note, so a
     * count of 5 with a null show_note is stored as given.
     */
    public static class DataBean {

        private ShowNoteBean show_note;
        private int note_count;

        public ShowNoteBean getShow_note() {
            return show_note;
        }

        public int getNote_count() {
            return note_count;
        }

        public void setShow_note(ShowNoteBean show_note) {
            this.show_note = show_note;
        }

        public void setNote_count(int note_count) {
            this.note_count = note_count;
        }

        /**
         * show_note prints through its own toString, which expands every ShowNoteBean field and
         * its list, so this output can get long. With only note_count set to 3, it prints
         * DataBean{show_note=null, note_count=3}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "show_note=" + show_note +
                    ", note_count=" + note_count +
                    '}';
        }

        /**
         * Flat record of one note. No setter checks ranges, so int flags such as isVip,
         * isAssistant or top_status keep whatever value they receive, not just 0 or 1.
         */
        public static class ShowNoteBean {

            private String img_info;
            /**
             * note_id and id are separate fields with independent setters, and the code never
             * relates them, so one can be set while the other stays 0.
             */
            private int note_id;
            private int show_status;
            private String img;
            private int isAssistant;
            private String note_title;
            /**
             * img_width and img_height are plain ints with no link to img or small_img. A value of
             * 0 means either never set or set to 0.
             */
            private int img_width;
            /**
             * Kept as the raw String; no date parsing or format check happens here.
             */
            private String create_time;
            private int isCertifiedTeacher;
            private String user_name;
            private int img_height;
            /**
             * Stored independently of top_count_list, and nothing keeps it equal to the list's
             * size, so a count of 3 beside an empty or null list is accepted.
             */
            private int top_count;
            private int type;
            private String user_img;
            private int question_id;
            private String content;
            private int isVip;
            private String small_img;
            private int user_id;
            private int id;
            private int testitems_id;
            private int msg_count;
            private String levels;
            private int status;
            private int top_status;
            /**
             * Null until setTop_count_list is called, so code iterating it needs a null check
             * first.
             */
            private List<TopCountListBean> top_count_list;

            public String getImg_info() {
                return img_info;
            }

            public int getNote_id() {
                return note_id;
            }

            public int getShow_status() {
                return show_status;
            }

            public String getImg() {
                return img;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public String getNote_title() {
                return note_title;
            }

            public int getImg_width() {
                return img_width;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getImg_height() {
                return img_height;
            }

            public int getTop_count() {
                return top_count;
            }

            public int getType() {
                return type;
            }

            public String getUser_img() {
                return user_img;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public String getContent() {
                return content;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getSmall_img() {
                return small_img;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getId() {
                return id;
            }

            public int getTestitems_id() {
                return testitems_id;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public String getLevels() {
                return levels;
            }

            public int getStatus() {
                return status;
            }

            public int getTop_status() {
                return top_status;
            }

            /**
             * Returns the stored list itself, not a copy, so changes a caller makes to it are seen
             * by this bean and by everyone else holding the same list.
             */
            public List<TopCountListBean> getTop_count_list() {
                return top_count_list;
            }

            public void setImg_info(String img_info) {
                this.img_info = img_info;
            }

            public void setNote_id(int note_id) {
                this.note_id = note_id;
            }

            public void setShow_status(int show_status) {
                this.show_status = show_status;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIsAssistant(int isAssistant) {
                this.isAssistant = isAssistant;
            }

            public void setNote_title(String note_title) {
                this.note_title = note_title;
            }

            public void setImg_width(int img_width) {
                this.img_width = img_width;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                this.isCertifiedTeacher = isCertifiedTeacher;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setImg_height(int img_height) {
                this.img_height = img_height;
            }

            public void setTop_count(int top_count) {
                this.top_count = top_count;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setSmall_img(String small_img) {
                this.small_img = small_img;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTestitems_id(int testitems_id) {
                this.testitems_id = testitems_id;
            }

            public void setMsg_count(int msg_count) {
                this.msg_count = msg_count;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTop_status(int top_status) {
                this.top_status = top_status;
            }

            /**
             * Keeps the caller's list reference, so later additions the caller makes to that list
             * also show up through this bean.
             */
            public void setTop_count_list(List<TopCountListBean> top_count_list) {
                this.top_count_list = top_count_list;
            }

            /**
             * The list prints through its own toString, which for the standard JDK lists gives
             * [first, second] with each TopCountListBean formatted by its toString; a null list
             * prints top_count_list=null.
             */
            @Override
            public String toString() {
                return "ShowNoteBean{" +
                        "img_info='" + img_info + '\'' +
                        ", note_id=" + note_id +
                        ", show_status=" + show_status +
                        ", img='" + img + '\'' +
                        ", isAssistant=" + isAssistant +
                        ", note_title='" + note_title + '\'' +
                        ", img_width=" + img_width +
                        ", create_time='" + create_time + '\'' +
                        ", isCertifiedTeacher=" + isCertifiedTeacher +
                        ", user_name='" + user_name + '\'' +
                        ", img_height=" + img_height +
                        ", top_count=" + top_count +
                        ", type=" + type +
                        ", user_img='" + user_img + '\'' +
                        ", question_id=" + question_id +
                        ", content='" + content + '\'' +
                        ", isVip=" + isVip +
                        ", small_img='" + small_img + '\'' +
                        ", user_id=" + user_id +
                        ", id=" + id +
                        ", testitems_id=" + testitems_id +
                        ", msg_count=" + msg_count +
                        ", levels='" + levels + '\'' +
                        ", status=" + status +
                        ", top_status=" + top_status +
                        ", top_count_list=" + top_count_list +
                        '}';
            }

            /**
             * One entry of top_count_list. It carries its own note_id beside its id, and nothing
             * checks that this note_id matches the enclosing ShowNoteBean's note_id.
             */
            public static class TopCountListBean {

                private int note_id;
                private String create_time;
                private int user_id;
                private String user_name;
                private int id;
                private String user_img;

                public int getNote_id() {
                    return note_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public int getId() {
                    return id;
                }

                public String getUser_img() {
                    return user_img;
                }

                public void setNote_id(int note_id) {
                    this.note_id = note_id;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setUser_img(String user_img) {
                    this.user_img = user_img;
                }

                /**
                 * With only note_id set to 7, the output begins TopCountListBean{note_id=7,
                 * create_time='null', user_id=0.
                 */
                @Override
                public String toString() {
                    return "TopCountListBean{" +
                            "note_id=" + note_id +
                            ", create_time='" + create_time + '\'' +
                            ", user_id=" + user_id +
                            ", user_name='" + user_name + '\'' +
                            ", id=" + id +
                            ", user_img='" + user_img + '\'' +
                            '}';
                }
            }
        }
    }
}
