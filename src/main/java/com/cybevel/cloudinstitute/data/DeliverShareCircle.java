/*
 * Holds a share's id, type, title and exam count, plus an optional result string. Its two static
 * factories fill the fields, and nothing else in the class can change them because it has no
 * setters.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class DeliverShareCircle implements Serializable {
    private int shareId;
    private int shareType;
    private String shareTitle;
    private int examCount;
    private String mRealResultString;

    /**
     * Sets the four core fields and leaves mRealResultString null.
     */
    public static DeliverShareCircle createInstance(int shareId, int shareType, String shareTitle, int examCount) {
        DeliverShareCircle deliver = new DeliverShareCircle();
        deliver.shareId = shareId;
        deliver.shareType = shareType;
        deliver.shareTitle = shareTitle;
        deliver.examCount = examCount;
        return deliver;
    }

    /**
     * Reuses createInstance so the four shared fields are set the same way, then adds the result
     * string. For example, passing null gives an object equal in content to what createInstance
     * returns.
     */
    public static DeliverShareCircle createRealInstance(int shareId, int shareType, String shareTitle, int examCount, String realResultString) {
        DeliverShareCircle deliver = createInstance(shareId, shareType, shareTitle, examCount);
        deliver.mRealResultString = realResultString;
        return deliver;
    }

    public int getExamCount() {
        return examCount;
    }

    public int getShareId() {
        return shareId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public String getmRealResultString() {
        return mRealResultString;
    }
}
