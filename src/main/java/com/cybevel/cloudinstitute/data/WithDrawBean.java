/*
 * Response extending BaseCodeMsg, nested three levels deep: withdraw holds a WithdrawList, whose
 * list holds WithDraw records. Each record has an int status and the strings out_biz_no, reason,
 * withdraw_name and create_time. Nothing in these classes writes the fields, so an unset level
 * reads as null and an unset status reads as 0.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class WithDrawBean extends BaseCodeMsg {
    private WithdrawList withdraw;

    public WithdrawList getWithdraw() {
        return withdraw;
    }

    public static class WithdrawList {
        private List<WithDraw> list;

        public List<WithDraw> getList() {
            return list;
        }

        public static class WithDraw {
            private int status;
            private String out_biz_no;
            private String reason;
            private String withdraw_name;
            /**
             * Kept as a string; this class does no date parsing.
             */
            private String create_time;

            public String getCreate_time() {
                return create_time;
            }

            public String getOut_biz_no() {
                return out_biz_no;
            }

            public String getReason() {
                return reason;
            }

            public int getStatus() {
                return status;
            }

            public String getWithdraw_name() {
                return withdraw_name;
            }
        }
    }
}
