/*
 * Response holder for the detail of one note, nested as data and then note. The note carries ids
 * linking it to a user, a question and a test item, along with int type, status and role flags and
 * top and message counts. It also holds an image with width, height, info and small-image strings,
 * and the author's name, image, levels, college and major. Its remaining fields are a title,
 * content, creation time, second category and a list of TopCountListBean records.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class NoteDetailData extends BaseCodeMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * getData() returns null if data is absent, so check it before calling getNote() on the
     * result.
     */
    public static class DataBean {
        private NoteBean note;

        public NoteBean getNote() {
            return note;
        }

        /**
         * Every field has only a getter, so a note read through this class cannot be changed in
         * place. top_count is its own stored field and is not computed from top_count_list, and
         * nothing here keeps the two in step.
         */
        public static class NoteBean {
            private int id;
            private int user_id;
            private int question_id;
            private int testitems_id;
            private int note_type;
            private int show_status;
            private int status;
            private int top_count;
            private int top_status;
            private int msg_count;
            private int isAssistant;
            private int isCertifiedTeacher;
            private int isVip;
            /**
             * Width and height are ints, so dividing them in int math truncates: 600 / 800 gives
             * 0. Convert one of them first, as in 600f / 800, which gives 0.75. A width of 0 makes
             * int division throw ArithmeticException.
             */
            private int img_width;
            private int img_height;
            private String img;
            private String img_info;
            private String small_img;
            /**
             * levels is a String while the flags are ints, so parse it before comparing it as a
             * number.
             */
            private String levels;
            private String note_title;
            private String user_name;
            private String user_img;
            private String create_time;
            private String content;
            private String college_name;
            private String major_name;
            private String second_category;
            /**
             * getTop_count_list returns this same list reference, so any change a caller makes to
             * the returned list shows up in this note.
             */
            private List<TopCountListBean> top_count_list;

            public String getCollege_name() {
                return college_name;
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

            public String getMajor_name() {
                return major_name;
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

            public String getSecond_category() {
                return second_category;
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

            /**
             * One entry in top_count_list, linking note_id to a user by id, name and image, with
             * its own id and creation time.
             */
            public static class TopCountListBean {
                private int id;
                private int note_id;
                private int user_id;
                private String user_name;
                private String user_img;
                private String create_time;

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
            }
        }
    }
}
