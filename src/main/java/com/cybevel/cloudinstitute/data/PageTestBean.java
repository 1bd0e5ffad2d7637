/*
 * Extends BaseCodeMsg and carries one PageTestpaper, read through getPageTestpaper.
 */
package com.cybevel.cloudinstitute.data;

public class PageTestBean extends BaseCodeMsg {
    private PageTestpaper pageTestpaper;

    public PageTestpaper getPageTestpaper() {
        return pageTestpaper;
    }
}
