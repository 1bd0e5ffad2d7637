/*
 * Serializable middle level of the category tree. It holds its own id, name and key, the parent's
 * id, name and multiple-choice int, a type int, a selected int and a list of Category leaves. Only
 * name, type and selected have setters.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CategoryChild implements Serializable {
    private int id;
    private int parent_id;
    private String name;
    private String app_key;
    private String parentName;
    private int parentIsMultipleChoice;
    private int type;
    private int selected;
    private List<Category> childList;

    public String getApp_key() {
        return app_key;
    }

    public List<Category> getChildList() {
        return childList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentIsMultipleChoice() {
        return parentIsMultipleChoice;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Named like a boolean getter but returns the int stored by setSelected. Callers must compare
     * it with a number rather than use it directly as a condition.
     */
    public int isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
