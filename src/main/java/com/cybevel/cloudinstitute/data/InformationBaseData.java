/*
 * Response holder that wraps one InformationListData page under data.
 */
package com.cybevel.cloudinstitute.data;

public class InformationBaseData extends BaseCodeMsg {
    private InformationListData data;

    public InformationListData getData() {
        return data;
    }
}
