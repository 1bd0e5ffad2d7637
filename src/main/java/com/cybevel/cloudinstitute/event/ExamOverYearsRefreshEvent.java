package com.cybevel.cloudinstitute.event;

/**
 * Mutable event holding one int code. It stays 0 after construction until setCategoryChangeCode is
 * called.
 */
public class ExamOverYearsRefreshEvent {
    // 10: the category changed
    private int categoryChangeCode;

    public int getCategoryChangeCode() {
        return categoryChangeCode;
    }

    public void setCategoryChangeCode(int categoryChangeCode) {
        this.categoryChangeCode = categoryChangeCode;
    }
}
