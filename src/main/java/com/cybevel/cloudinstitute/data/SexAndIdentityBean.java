/*
 * Selectable option holding a category code, a name, a code and a focus flag; the constructor sets
 * all four.
 */
package com.cybevel.cloudinstitute.data;

public class SexAndIdentityBean {
    private int category_code;
    private String name;
    private boolean focus;
    /**
     * Separate from category_code; for example, two options can share a category_code of 1 and
     * still differ in code.
     */
    private int code;

    public SexAndIdentityBean(int category_code, String name, boolean focus, int code) {
        this.category_code = category_code;
        this.name = name;
        this.focus = focus;
        this.code = code;
    }

    public int getCategory_code() {
        return category_code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isFocus() {
        return focus;
    }

    /**
     * Only focus can change after construction, so an option list can toggle selection without
     * rebuilding its entries.
     */
    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
