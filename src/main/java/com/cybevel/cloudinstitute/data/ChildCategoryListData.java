/*
 * Extends Base with a list of child categories and two int flags, hasSelected and
 * isMultipleChoice, that apply to the whole list. Each ListBean entry carries an id, a parent id,
 * a name, an app key, an icon, a sort value, a test time as text and its own int flags. ListBean
 * is a static nested class, so entries can be created on their own without an outer instance.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * 科目的子类bean
 */

public class ChildCategoryListData extends Base{

    private int hasSelected;
    /**
     * A list-level flag; each ListBean also has its own is_multiple_choice, and this class does
     * not keep the two in step.
     */
    private int isMultipleChoice;
    private List<ListBean> childCategoryList;

    public List<ListBean> getChildCategoryList() {
        return childCategoryList;
    }

    public int getHasSelected() {
        return hasSelected;
    }

    public int getIsMultipleChoice() {
        return isMultipleChoice;
    }

    public void setChildCategoryList(List<ListBean> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public void setHasSelected(int hasSelected) {
        this.hasSelected = hasSelected;
    }

    public void setIsMultipleChoice(int isMultipleChoice) {
        this.isMultipleChoice = isMultipleChoice;
    }

    public static class ListBean {

        private String app_key;
        private String icon;
        private int id;
        private int isUsuallyCategory;
        private int is_multiple_choice;
        private String name;
        /**
         * Links an entry to its parent by id; nothing here checks that such a parent exists.
         */
        private int parent_id;
        /**
         * Only stored: the list is not sorted by this value here, so callers that want that order
         * must sort it themselves.
         */
        private int sort;
        private String test_time;

        public String getApp_key() {
            return app_key;
        }

        public Object getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getIsUsuallyCategory() {
            return isUsuallyCategory;
        }

        public int getIs_multiple_choice() {
            return is_multiple_choice;
        }

        public String getName() {
            return name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getSort() {
            return sort;
        }

        public String getTest_time() {
            return test_time;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsUsuallyCategory(int isUsuallyCategory) {
            this.isUsuallyCategory = isUsuallyCategory;
        }

        public void setIs_multiple_choice(int is_multiple_choice) {
            this.is_multiple_choice = is_multiple_choice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTest_time(String test_time) {
            this.test_time = test_time;
        }
    }
}
