/*
 * Extends BaseCodeMsg and pairs a page of test items with a continue position; both fields start
 * null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageTestItemBean extends BaseCodeMsg {
    private PageTestItems pageTestitems;
    private ContinueTestitems continueTestitems;

    public ContinueTestitems getContinueTestitems() {
        return continueTestitems;
    }

    public PageTestItems getPageTestitems() {
        return pageTestitems;
    }

    /**
     * Serializable pair of a package id and a test item id; PackagePageList also holds one, so
     * both classes use this same type.
     */
    public static class ContinueTestitems implements Serializable {
        private int package_id;
        private int testitem_id;

        public int getPackage_id() {
            return package_id;
        }

        public int getTestitem_id() {
            return testitem_id;
        }
    }
}
