/*
 * Extends BaseCodeMsg and carries one share image entry with title, url and path strings, all
 * read-only.
 */
package com.cybevel.cloudinstitute.data;

public class ShareImgData extends BaseCodeMsg {
    private ShareImg shareImg;

    public ShareImg getShareImg() {
        return shareImg;
    }

    /**
     * url and path are separate fields, and nothing here derives one from the other.
     */
    public static class ShareImg {
        private String title;
        private String url;
        private String path;

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
