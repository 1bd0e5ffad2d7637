/*
 * Event that carries one of three payload shapes about book pages, picked by constructor. The
 * shapes are a single BookData with a position and item count, an ExamPointContentBean alone, or
 * that bean with a list of BookData. Fields outside the chosen shape stay null or 0, so a receiver
 * can tell the shapes apart by which references are null. Setters can fill or overwrite any field
 * afterwards.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;

import java.util.List;

/**
 * 书籍刷新
 */

public class UpdateExamPointContentHeaderEvent {

    private BookData bookData;
    private ExamPointContentBean examPointContentBean;
    private List<BookData> list;
    private int position;
    private int itemCount;//本次获取的新增的教材页的pagetype

    /**
     * Leaves examPointContentBean and list null; for example, passing a book with 3 and 10 gives
     * position 3 and itemCount 10.
     */
    public UpdateExamPointContentHeaderEvent(BookData bookData, int position, int itemCount) {
        this.bookData = bookData;
        this.position = position;
        this.itemCount = itemCount;
    }

    /**
     * Leaves bookData and list null, and position and itemCount at 0.
     */
    public UpdateExamPointContentHeaderEvent(ExamPointContentBean examPointContentBean) {
        this.examPointContentBean = examPointContentBean;
    }

    public UpdateExamPointContentHeaderEvent(ExamPointContentBean examPointContentBean, List<BookData> list) {
        this.examPointContentBean = examPointContentBean;
        // The list is stored by reference, not copied, so later changes by the sender show through
        // getList.
        this.list = list;
    }

    public BookData getBookData() {
        return bookData;
    }

    public ExamPointContentBean getExamPointContentBean() {
        return examPointContentBean;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<BookData> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public void setBookData(BookData bookData) {
        this.bookData = bookData;
    }

    public void setExamPointContentBean(ExamPointContentBean examPointContentBean) {
        this.examPointContentBean = examPointContentBean;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setList(List<BookData> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
