/*
 * Wraps one information record on top of Base. The record holds a banner path, an id, a status
 * number, a title and a redirect url, each with a plain getter and setter. information stays null
 * until setInformation is called, so readers must check it before reading any of its fields.
 */
package com.cybevel.cloudinstitute.data;

public class WelfareData  extends  Base{

    private InformationBean information;

    public InformationBean getInformation() {
        return information;
    }

    public void setInformation(InformationBean information) {
        this.information = information;
    }

    public static class InformationBean {
        private String banner_path;
        private int id;
        /**
         * Stored as given; no range of values is checked here.
         */
        private int status;
        private String title;
        private String redirect_url;

        public String getBanner_path() {
            return banner_path;
        }

        public void setBanner_path(String banner_path) {
            this.banner_path = banner_path;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }
    }
}
