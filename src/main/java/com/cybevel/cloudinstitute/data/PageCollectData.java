/*
 * Collection-page payload that extends Base and holds two independent PageCollectTestitemBean
 * references: one for item collections and one for page collections.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * [描述] 收藏 页面实体类
 */

public class PageCollectData extends Base implements Serializable {
    //小题 收藏
    private PageCollectTestitemBean testitems;

    public PageCollectTestitemBean getTestitems() {
        return testitems;
    }

    public void setTestitems(PageCollectTestitemBean testitems) {
        this.testitems = testitems;
    }

    /**
     * Reads the second field, which is declared below these accessors. It is separate from
     * testitems, so setting one never changes the other.
     */
    public PageCollectTestitemBean getPageCollectTestitems() {
        return pageCollectTestitems;
    }

    public void setPageCollectTestitems(PageCollectTestitemBean pageCollectTestitems) {
        this.pageCollectTestitems = pageCollectTestitems;
    }

    //页面收藏
    private PageCollectTestitemBean pageCollectTestitems;

}
