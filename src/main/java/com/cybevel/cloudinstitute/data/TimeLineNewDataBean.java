/*
 * Models a paged timeline response: a code and message wrap a DataBean, whose paging counters sit
 * beside a list of ListBean posts. Each ListBean carries author display fields, counts and int
 * flags, plus lists of AtUserBean and TopicBean entries and one ShareInfoBean, which in turn holds
 * a ShareSummaryBean. Everything is plain storage with getters and setters, apart from two public
 * fields used directly. ListBean and every type under it implement Serializable, but DataBean and
 * TimeLineNewDataBean do not, so single posts can go through Java serialization while the whole
 * page cannot.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Passing a whole TimeLineNewDataBean to ObjectOutputStream.writeObject throws
 * NotSerializableException; only the ListBean entries can be written that way.
 */
public class TimeLineNewDataBean {

    /**
     * code and msg are stored exactly as given; nothing here checks code or maps it to an outcome.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Paging fields are independent values. lastPage is not derived from pageNumber and
         * totalPage, so page 2 of 2 can still read lastPage false if only the counters were set.
         */
        private boolean firstPage;
        private boolean lastPage;
        private int pageNumber;
        private int pageSize;
        private int totalPage;
        private int totalRow;
        /**
         * list stays null until setList runs. The getter returns the stored list itself, so edits
         * made through it change this bean.
         */
        private List<ListBean> list;

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializing a ListBean also writes its two lists and its ShareInfoBean, so the List
         * objects set on it must be of a serializable class such as ArrayList. Otherwise writing
         * fails at the first value that is not serializable.
         */
        public static class ListBean implements Serializable {
            /**
             * Public, non-transient field with no accessor: it is read and written directly, is
             * included when the post is serialized, and defaults to false. Nothing in this class
             * links it to the int is_follow field, so the two can disagree unless callers keep
             * them in step.
             */
            public boolean localIsFollow;
            private String ask_title;
            /**
             * at is a single String, separate from atsUserList; neither is derived from the other.
             */
            private String at;
            private String avatar;
            private String college_name;
            /**
             * commentCount is text while praiseCount is an int, so adding to commentCount needs a
             * parse, which throws NumberFormatException on non-numeric text.
             */
            private String commentCount;
            /**
             * create_time is kept as raw text; nothing here parses or formats it, so any date
             * handling falls to the reader.
             */
            private String create_time;
            private String img;
            private String img_info;
            private String levels;
            private String major_name;
            private String nick_name;
            /**
             * The int flags and type codes from dtype to top_status carry no range or enum
             * checking. Any int set is kept, and an unset one reads 0, which readers cannot tell
             * apart from a 0 that was set.
             */
            private int dtype;
            private int id;
            private int identity_type;
            private int isAssistant;
            private int isCertifiedTeacher;
            private int isVip;
            private int is_follow;
            private int note_type;
            private int praiseCount;
            private int showStatus;
            private String second_category;
            private int top_status;
            private int user_id;
            /**
             * Both lists are null until set and are returned as the same list objects, not copies,
             * so an empty list and a missing one are different cases for readers.
             */
            private List<AtUserBean> atsUserList;
            private List<TopicBean> topic_list;
            private ShareInfoBean shareInfo;

            public String getAsk_title() {
                return ask_title;
            }

            public String getAt() {
                return at;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCollege_name() {
                return college_name;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getImg() {
                return img;
            }

            public String getImg_info() {
                return img_info;
            }

            public String getLevels() {
                return levels;
            }

            public String getMajor_name() {
                return major_name;
            }

            public String getNick_name() {
                return nick_name;
            }

            public int getDtype() {
                return dtype;
            }

            public int getId() {
                return id;
            }

            public int getIdentity_type() {
                return identity_type;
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

            public int getIs_follow() {
                return is_follow;
            }

            public int getNote_type() {
                return note_type;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public String getSecond_category() {
                return second_category;
            }

            public int getTop_status() {
                return top_status;
            }

            public int getUser_id() {
                return user_id;
            }

            public List<AtUserBean> getAtsUserList() {
                return atsUserList;
            }

            public List<TopicBean> getTopic_list() {
                return topic_list;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public void setAsk_title(String ask_title) {
                this.ask_title = ask_title;
            }

            public void setAt(String at) {
                this.at = at;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setCollege_name(String college_name) {
                this.college_name = college_name;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg_info(String img_info) {
                this.img_info = img_info;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public void setMajor_name(String major_name) {
                this.major_name = major_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setDtype(int dtype) {
                this.dtype = dtype;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentity_type(int identity_type) {
                this.identity_type = identity_type;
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

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setNote_type(int note_type) {
                this.note_type = note_type;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public void setSecond_category(String second_category) {
                this.second_category = second_category;
            }

            public void setTop_status(int top_status) {
                this.top_status = top_status;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setAtsUserList(List<AtUserBean> atsUserList) {
                this.atsUserList = atsUserList;
            }

            public void setTopic_list(List<TopicBean> topic_list) {
                this.topic_list = topic_list;
            }

            public void setShareInfo(ShareInfoBean shareInfo) {
                this.shareInfo = shareInfo;
            }

            /**
             * AtUserBean pairs an id with a nick_name; being Serializable lets it travel inside a
             * serialized ListBean.
             */
            public static class AtUserBean implements Serializable {

                private int id;
                private String nick_name;

                public int getId() {
                    return id;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }
            }

            /**
             * TopicBean pairs a topicId with a topicName and is Serializable for the same reason
             * as AtUserBean.
             */
            public static class TopicBean implements Serializable {

                private int topicId;
                private String topicName;

                public int getTopicId() {
                    return topicId;
                }

                public String getTopicName() {
                    return topicName;
                }

                public void setTopicId(int topicId) {
                    this.topicId = topicId;
                }

                public void setTopicName(String topicName) {
                    this.topicName = topicName;
                }
            }

            /**
             * ShareInfoBean mixes private fields behind accessors with one public field,
             * timeline_id, which has no getter or setter and is read or written directly.
             */
            public static class ShareInfoBean implements Serializable {

                /**
                 * type is a bare int; no constants or checks in this class restrict it.
                 */
                private int type;
                private String title;
                private String summary;
                private String msg;
                /**
                 * unlock is a primitive boolean, so an unset value reads false, the same as an
                 * explicit false.
                 */
                private boolean unlock;
                /**
                 * key_id and timeline_id are both ints, and neither is set from the other or from
                 * the enclosing ListBean's id.
                 */
                private int key_id;
                /**
                 * shareSummary is null until set, so readers need a null check before reaching its
                 * img, price or sale.
                 */
                private ShareSummaryBean shareSummary;
                /**
                 * Public and non-transient, so it survives Java serialization like the private
                 * fields, and it defaults to 0.
                 */
                public int timeline_id;

                public int getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getMsg() {
                    return msg;
                }

                public boolean isUnlock() {
                    return unlock;
                }

                public int getKey_id() {
                    return key_id;
                }

                public ShareSummaryBean getShareSummary() {
                    return shareSummary;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public void setUnlock(boolean unlock) {
                    this.unlock = unlock;
                }

                public void setKey_id(int key_id) {
                    this.key_id = key_id;
                }

                public void setShareSummary(ShareSummaryBean shareSummary) {
                    this.shareSummary = shareSummary;
                }

                /**
                 * ShareSummaryBean holds price and sale as Strings, so comparing or computing with
                 * them needs parsing first. For example, String.compareTo ranks "10" before "9.9"
                 * because '1' sorts before '9'.
                 */
                public static class ShareSummaryBean implements Serializable {

                    private String img;
                    private String price;
                    private String sale;

                    public String getImg() {
                        return img;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getSale() {
                        return sale;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public void setSale(String sale) {
                        this.sale = sale;
                    }
                }
            }
        }
    }
}
