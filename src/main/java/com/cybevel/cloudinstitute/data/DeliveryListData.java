/*
 * Response holder for a list of logistics entries, each with a name and an icon string. Nothing
 * here assigns the fields, so they read as null until filled from outside the class.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class DeliveryListData extends BaseCodeMsg {
    private List<LogisticsListBean> logistics_list;

    public List<LogisticsListBean> getLogistics_list() {
        return logistics_list;
    }

    public static class LogisticsListBean implements Serializable {
        private String name;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
