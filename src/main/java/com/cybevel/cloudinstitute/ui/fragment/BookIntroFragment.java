package com.cybevel.cloudinstitute.ui.fragment;

import com.cybevel.cloudinstitute.event.ExamPointEven;

/**
 * 书籍介绍：显示书籍的图文介绍（pic_intro）。
 */
public class BookIntroFragment extends ExamPointIntroductionFragment {
    private int bookId;

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Shows the introduction at once when the view exists; otherwise the next ExamPointEven the
     * host posts brings it.
     */
    public void setIntroduction(String introduction) {
        if (getView() != null) {
            onEventMainThread(new ExamPointEven(introduction));
        }
    }
}
