/*
 * Reply extending BaseCodeMsg whose payload is one BookListData page, returned by reference.
 */
package com.cybevel.cloudinstitute.data;

public class BookListBean extends BaseCodeMsg {
    private BookListData data;

    public BookListData getData() {
        return data;
    }
}
