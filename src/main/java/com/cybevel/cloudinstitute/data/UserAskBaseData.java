/*
 * Wraps one UserAskListData page alongside the BaseCodeMsg fields.
 */
package com.cybevel.cloudinstitute.data;

public class UserAskBaseData extends BaseCodeMsg {
    private UserAskListData askPage;

    public UserAskListData getAskPage() {
        return askPage;
    }
}
