package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * [描述] 收藏 页面实体类
 */

public class PageCollectData extends Base implements Serializable {
    //小题 收藏
    private com.cybevel.cloudinstitute.data.PageCollectTestitemBean testitems;

    /**
     * The fully qualified name here and the short name below refer to the same class in this
     * package.
     */
    public com.cybevel.cloudinstitute.data.PageCollectTestitemBean getTestitems() {
        return testitems;
    }

    public void setTestitems(com.cybevel.cloudinstitute.data.PageCollectTestitemBean testitems) {
        this.testitems = testitems;
    }

    /**
     * The field is declared after these accessors; member order has no effect in Java.
     */
    public PageCollectTestitemBean getPageCollectTestitems() {
        return pageCollectTestitems;
    }

    public void setPageCollectTestitems(PageCollectTestitemBean pageCollectTestitems) {
        this.pageCollectTestitems = pageCollectTestitems;
    }

    //页面收藏
    private com.cybevel.cloudinstitute.data.PageCollectTestitemBean pageCollectTestitems;

}
