/*
 * Response for a sign-in mall screen: an int code, a button text, an introduction text and a list
 * of SignMallData entries. Each entry describes one menu item by id, name, icon, link path, skip
 * text, skip flag and type. Fields and accessors are interleaved, but they form simple
 * getter/setter pairs with no logic.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * [描述] 签到商城
 */

public class SignMallBean {
    /**
     * Null until set. getList returns this same list object, so changes made to it show in this
     * bean.
     */
    private List<SignMallData> list;

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getIntroduce_text() {
        return introduce_text;
    }

    public void setIntroduce_text(String introduce_text) {
        this.introduce_text = introduce_text;
    }

    /**
     * Declared after their accessors; where a field is declared has no effect on behaviour.
     */
    private String button_text;
    private String introduce_text;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;
    public List<SignMallData> getList() {
        return list;
    }

    public void setList(List<SignMallData> list) {
        this.list = list;
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing SignMallBean; creating one
     * outside the bean needs that outer instance.
     */
    public class SignMallData {

        private int id;
        private String menu_name;
        private String menu_icon;
        private String link_path;
        private String skip_txt;
        /**
         * skip_flag and type are plain ints with no range checks; this class gives no meaning to
         * their values.
         */
        private int skip_flag;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMenu_name() {
            return menu_name;
        }

        public void setMenu_name(String menu_name) {
            this.menu_name = menu_name;
        }

        public String getMenu_icon() {
            return menu_icon;
        }

        public void setMenu_icon(String menu_icon) {
            this.menu_icon = menu_icon;
        }

        public String getLink_path() {
            return link_path;
        }

        public void setLink_path(String link_path) {
            this.link_path = link_path;
        }

        public String getSkip_txt() {
            return skip_txt;
        }

        public void setSkip_txt(String skip_txt) {
            this.skip_txt = skip_txt;
        }

        public int getSkip_flag() {
            return skip_flag;
        }

        public void setSkip_flag(int skip_flag) {
            this.skip_flag = skip_flag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
