/*
 * Carries five int counters plus whatever BaseCodeMsg holds. It is Serializable. Only sysMsgCount
 * has a setter, so it alone can be changed on an instance once it is loaded. The other counters
 * keep their loaded values and default to 0.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TotalCountBean extends BaseCodeMsg implements Serializable {
    private int sysMsgCount;
    private int askAttentionCount;
    private int askMsgCount;
    private int testpaperMsgCount;
    private int vipAskMsgCount;

    public int getAskAttentionCount() {
        return askAttentionCount;
    }

    public int getAskMsgCount() {
        return askMsgCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public int getTestpaperMsgCount() {
        return testpaperMsgCount;
    }

    public int getVipAskMsgCount() {
        return vipAskMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }
}
