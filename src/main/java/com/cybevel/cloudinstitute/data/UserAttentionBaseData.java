/*
 * Wraps one UserAttentionListData page alongside the BaseCodeMsg fields.
 */
package com.cybevel.cloudinstitute.data;

public class UserAttentionBaseData extends BaseCodeMsg {
    private UserAttentionListData attentionPage;

    public UserAttentionListData getAttentionPage() {
        return attentionPage;
    }
}
