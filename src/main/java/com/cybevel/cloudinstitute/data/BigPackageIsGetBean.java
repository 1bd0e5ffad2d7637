/*
 * Reply extending BaseCodeMsg with one int flag, isGet, which can be read but not set.
 */
package com.cybevel.cloudinstitute.data;

public class BigPackageIsGetBean extends BaseCodeMsg {
    private int isGet;

    public int getIsGet() {
        return isGet;
    }
}
