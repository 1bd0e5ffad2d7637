/*
 * Event with public fields: a boolean plus one item from each of two timeline data models. Any
 * field left unset stays false or null.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;

public class TimelineUpdateItemEvent {
    // true: posted for the user home page
    public boolean userHome;
    public TimeLineNewDataBean.DataBean.ListBean timeNewLineBean;
    public TimelineDataBean.TimelineBean timelineBean;
}
