/*
 * Holds a list of MsgData messages. Each message ties an askId and a question (id, type and title)
 * to ask content, message content and message time, plus a separate content and create_time pair.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class MsgPageBean {
    /**
     * This field has the same name as the msgPage field in MsgBean, so a MsgBean's list is reached
     * as getMsgPage().getMsgPage().
     */
    private List<MsgData> msgPage;

    public List<MsgData> getMsgPage() {
        return msgPage;
    }

    /**
     * Serializable, so a single message can be serialized on its own, while MsgPageBean itself is
     * not declared Serializable.
     */
    public static class MsgData implements Serializable {
        private int askId;
        private int question_id;
        private int question_type;
        private String question_title;
        private String askContent;
        private String msgContent;
        private String msgCreateTime;
        private String content;
        private String create_time;

        public String getAskContent() {
            return askContent;
        }

        public int getAskId() {
            return askId;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgCreateTime() {
            return msgCreateTime;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public int getQuestion_type() {
            return question_type;
        }
    }
}
