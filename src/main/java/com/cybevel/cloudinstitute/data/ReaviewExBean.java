/*
 * Extends BaseCodeMsg, and its book field wraps a list of BookData; both book and its list start
 * null.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ReaviewExBean extends BaseCodeMsg {
    private ReviewExBook book;

    public ReviewExBook getBook() {
        return book;
    }

    public static class ReviewExBook {
        private List<BookData> list;

        public List<BookData> getList() {
            return list;
        }
    }
}
