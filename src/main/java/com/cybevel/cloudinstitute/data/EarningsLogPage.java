/*
 * Response holder for a page of earnings log entries, nested as earningsLogPage and then list.
 * Each entry has a name, a gold amount, a pay time string and a fee, all read through getters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class EarningsLogPage extends BaseCodeMsg {
    private EarningsLogPageBean earningsLogPage;

    public EarningsLogPageBean getEarningsLogPage() {
        return earningsLogPage;
    }

    public static class EarningsLogPageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String earningsName;
            /**
             * The getter for this field is getGetGold, which is the usual get prefix added to the
             * field's own name.
             */
            private int getGold;
            private String payTime;
            private int fee;

            public String getEarningsName() {
                return earningsName;
            }

            public int getFee() {
                return fee;
            }

            public int getGetGold() {
                return getGold;
            }

            public String getPayTime() {
                return payTime;
            }
        }
    }
}
