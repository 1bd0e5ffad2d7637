/*
 * Response extending BaseCodeMsg with one extra int result.
 */
package com.cybevel.cloudinstitute.data;

public class ZhimaBean extends BaseCodeMsg {
    private int result;

    public int getResult() {
        return result;
    }
}
