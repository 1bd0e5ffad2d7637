/*
 * Wraps a single BookData object together with a numeric response code as plain properties; book
 * stays null until set, and in that case toString prints "book=null".
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 书籍bean
 */
public class BookPageData implements Serializable {

    private int code;
    private BookData book;

    public BookData getBook() {
        return book;
    }

    public int getCode() {
        return code;
    }

    public void setBook(BookData book) {
        this.book = book;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BookPageData{" +
                "code=" + code +
                ", book=" + book +
                '}';
    }
}
