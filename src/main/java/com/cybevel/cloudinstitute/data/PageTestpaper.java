/*
 * List wrapper of PageTest entries, read through getList and null until filled.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class PageTestpaper {
    private List<PageTest> list;

    public List<PageTest> getList() {
        return list;
    }
}
