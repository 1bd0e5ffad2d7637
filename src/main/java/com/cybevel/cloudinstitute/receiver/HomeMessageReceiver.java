/*
 * Turns three broadcast actions into one "has unread" flag passed to the listener given at
 * construction. "MESSAGE_COUNT" always reports true. "INDEX_COUNT_CHANGE" reads an int extra and
 * reports whether it is above zero. The total-count action reads a TotalCountBean extra, sums its
 * counters through sumCount and reports whether that sum is positive. The latest count from either
 * counting action is kept in unreadCount, which only this receiver reads.
 */
package com.cybevel.cloudinstitute.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute.data.TotalCountBean;

public class HomeMessageReceiver extends BroadcastReceiver {
    /**
     * Receives every result of onReceive; it is assumed non-null, since each branch calls it
     * without a check.
     */
    private MessageCountListener listener;
    private int unreadCount = 0;

    public HomeMessageReceiver(MessageCountListener listener) {
        this.listener = listener;
    }


    public interface MessageCountListener {
        void onUnreadChanged(boolean isEnabled);
    }

    /**
     * Adds the five counters of the bean, so a bean with 2 system messages, 1 ask message and
     * zeros elsewhere gives 3; a null bean gives 0.
     */
    private int sumCount(TotalCountBean countBean) {
        int unreadCount = 0;
        if (countBean != null) {
            unreadCount = unreadCount + countBean.getSysMsgCount() + countBean.getAskAttentionCount() +
                    countBean.getAskMsgCount() + countBean.getTestpaperMsgCount()
                    + countBean.getVipAskMsgCount();
        }
        return unreadCount;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (intentAction.equals("MESSAGE_COUNT")) {
            listener.onUnreadChanged(true);
        } else if ("INDEX_COUNT_CHANGE".equals(intentAction)) {
            // A missing extra falls back to 0, which the next check reports as false.
            unreadCount = intent.getIntExtra("INDEX_COUNT_CHANGE", 0);
            if (unreadCount > 0) {
                listener.onUnreadChanged(true);
            } else {
                listener.onUnreadChanged(false);
            }
        } else if ("INTENT_ACTION_INDEX_TOTALCOUNT_CHANGE".equals(intentAction)) {
            TotalCountBean countBean = (TotalCountBean) intent.getSerializableExtra("INTENT_ACTION_INDEX_TOTALCOUNT_CHANGE");
            if (countBean != null) {
                unreadCount = sumCount(countBean);
                if (unreadCount > 0) {
                    listener.onUnreadChanged(true);
                } else {
                    listener.onUnreadChanged(false);
                }
            } else {
                // A broadcast without a bean is treated as having nothing unread.
                listener.onUnreadChanged(false);
            }
        }
    }
}
