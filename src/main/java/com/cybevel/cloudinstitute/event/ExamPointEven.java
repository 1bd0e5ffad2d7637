/*
 * Mutable event holder for a book id, a category id, an introduction text, a height, a refresh
 * flag and a BookPageData object. Each constructor fills at most one field, and the rest keep
 * their defaults (false, 0 or null) until a setter runs. A receiver therefore has to know which
 * fields the sender filled.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.BookPageData;

/**
 * 知识点 支持
 */

public class ExamPointEven {

    /**
     * The explicit false matches the default; only setRefresh changes it.
     */
    private boolean isRefresh = false;
    private int bookId;
    private int category_id;
    private String introduction;
    private int height;

    private BookPageData bookPageData;

    /**
     * Leaves every field at its default, so the sender fills what it needs through the setters.
     */
    public ExamPointEven() {
    }
    public ExamPointEven(BookPageData bookPageData) {
        this.bookPageData = bookPageData;
    }

    public ExamPointEven(String introduction) {
        this.introduction = introduction;
    }



    public int getBookId() {
        return bookId;
    }

    public BookPageData getBookPageData() {
        return bookPageData;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getHeight() {
        return height;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookPageData(BookPageData bookPageData) {
        this.bookPageData = bookPageData;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
