/*
 * Response holder wrapping a page of GoodsMsgItemBean entries together with an int totalRow and a
 * lastPage flag, all read through getters.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class GoodsMsgListBean extends BaseCodeMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsMsgItemBean> list;
        private int totalRow;
        private boolean lastPage;

        public List<GoodsMsgItemBean> getList() {
            return list;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isLastPage() {
            return lastPage;
        }
    }
}
