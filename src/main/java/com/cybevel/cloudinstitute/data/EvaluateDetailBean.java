/*
 * Maps an evaluation-detail response: a message, a status code and a data object. The data object
 * groups a begin time, a total count, a group-buying object, a page of comment messages, a
 * test-paper summary and the user's own messages. Every nested type except EvaluateDetailData is
 * declared elsewhere and is only held here; nothing is computed.
 */
package com.cybevel.cloudinstitute.data;

public class EvaluateDetailBean {

    /**
     * msg : success
     * data : {"begin_time":1497494400,"group_buying":{},"msg_list":{"c_total_page":3,"c_total_count":25,"c_msg_list":[{"id":3830,"groupbuying_id":0,"content":"这家拿的比较齐关键是不容易搞错","reply":[{"comment_id":3830,"comment_behavior":"点评","groupbuying_id":1,"content":"回复您的消息了","add_time":1500538663,"comment_uname":"应用管理"}],"add_time":1500532868,"user_id":38,"u_id":38},{"id":3829,"groupbuying_id":0,"content":"这家拿的齐特色不容易搞错","reply":[{"comment_id":3829,"comment_behavior":"点评","groupbuying_id":1,"content":"是的通知有个通知","add_time":1500332020,"comment_uname":"应用管理"}],"add_time":1500331719,"user_id":38,"u_id":38}]},"testpaper":{"id":5,"name":"试卷123","user_id":16,"comment_status":1,"mark_count":0,"markFiveRate":0,"markFourRate":0,"markThreeRate":0},"total_count":2,"user_msg":{"u_msg_list":[],"u_total_count":0,"u_total_page":0}}
     * code : 200
     */

    private String msg;
    /**
     * Stays null when the payload has no data object, so callers must check it before reading any
     * nested field.
     */
    private EvaluateDetailData data;
    private int code;

    public String getMsg() {
        return msg;
    }

    public EvaluateDetailData getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(EvaluateDetailData data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing EvaluateDetailBean;
     * building one in code needs outer.new EvaluateDetailData(), unlike the static nested beans in
     * the other data classes.
     */
    public class EvaluateDetailData {
        /**
         * begin_time : 1497494400
         * group_buying : {}
         * msg_list : {"c_total_page":3,"c_total_count":25,"c_msg_list":[{"id":3830,"groupbuying_id":0,"content":"这家拿的比较齐关键是不容易搞错","reply":[{"comment_id":3830,"comment_behavior":"点评","groupbuying_id":1,"content":"回复您的消息了","add_time":1500538663,"comment_uname":"应用管理"}],"add_time":1500532868,"user_id":38,"u_id":38},{"id":3829,"groupbuying_id":0,"content":"这家拿的齐特色不容易搞错","reply":[{"comment_id":3829,"comment_behavior":"点评","groupbuying_id":1,"content":"是的通知有个通知","add_time":1500332020,"comment_uname":"应用管理"}],"add_time":1500331719,"user_id":38,"u_id":38}]}
         * testpaper : {"id":5,"name":"试卷123","user_id":16,"comment_status":1,"mark_count":0,"markFiveRate":0,"markFourRate":0,"markThreeRate":0}
         * total_count : 2
         * user_msg : {"u_msg_list":[],"u_total_count":0,"u_total_page":0}
         */

        private String begin_time;
        /**
         * Taken as sent: 2 in the sample, while the nested message list reports its own count of
         * 25, so the two counts are not interchangeable.
         */
        private int total_count;
        /**
         * Uses the BulkPurchasing.GroupBuying type shared with other code, so a change to that
         * type also changes how this key is read.
         */
        private BulkPurchasing.GroupBuying group_buying;
        private EvaluateMsg msg_list;
        private TestPaperComment testpaper;
        private UserMsgPaperComment user_msg;

        /**
         * begin_time is kept as a String even though the sample shows a bare number for it.
         */
        public String getBegin_time() {
            return begin_time;
        }

        public int getTotal_count() {
            return total_count;
        }

        public BulkPurchasing.GroupBuying getGroup_buying() {
            return group_buying;
        }

        public EvaluateMsg getMsg_list() {
            return msg_list;
        }

        public TestPaperComment getTestpaper() {
            return testpaper;
        }

        public UserMsgPaperComment getUser_msg() {
            return user_msg;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public void setGroup_buying(BulkPurchasing.GroupBuying group_buying) {
            this.group_buying = group_buying;
        }

        public void setMsg_list(EvaluateMsg msg_list) {
            this.msg_list = msg_list;
        }

        public void setTestpaper(TestPaperComment testpaper) {
            this.testpaper = testpaper;
        }

        public void setUser_msg(UserMsgPaperComment user_msg) {
            this.user_msg = user_msg;
        }

    }
}
