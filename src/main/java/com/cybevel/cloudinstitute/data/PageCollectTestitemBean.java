/*
 * Serializable list wrapper whose element type, PageCollectTestitem, is also Serializable, as Java
 * serialization requires.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

import java.util.List;

public class PageCollectTestitemBean implements Serializable {
    private List<PageCollectTestitem> list;

    public List<PageCollectTestitem> getList() {
        return list;
    }
}
