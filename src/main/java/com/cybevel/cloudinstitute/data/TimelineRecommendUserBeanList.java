/*
 * A TimelineBean subtype that carries TimelineRecommendUserBean entries in one public list field.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TimelineRecommendUserBeanList extends TimelineDataBean.TimelineBean {
    public List<TimelineRecommendUserBean> list;
}
