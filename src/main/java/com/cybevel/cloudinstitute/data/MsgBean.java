/*
 * Response holder that wraps one MsgPageBean under msgPage.
 */
package com.cybevel.cloudinstitute.data;

public class MsgBean extends BaseCodeMsg {
    private MsgPageBean msgPage;

    public MsgPageBean getMsgPage() {
        return msgPage;
    }
}
