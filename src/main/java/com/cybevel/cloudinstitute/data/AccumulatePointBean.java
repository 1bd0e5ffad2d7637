/*
 * Holds one app entry: its name, category, download URL and icon resource. Every field is set once
 * in the constructor and only read afterwards.
 */
package com.cybevel.cloudinstitute.data;

public class AccumulatePointBean {
    private String app_name;
    private String category_name;
    private String download_url;
    /**
     * Boxed Integer, so it keeps whatever the caller passed, null included.
     */
    private Integer icon;

    public AccumulatePointBean(String app_name, String category_name, String download_url, Integer icon) {
        this.app_name = app_name;
        this.category_name = category_name;
        this.download_url = download_url;
        this.icon = icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public Integer getIcon() {
        return icon;
    }
}
