/*
 * Event that carries one TypeListBean from OverYearPopwindowData plus the isTestType flag. Both
 * are set once by the public constructor and have only getters, so neither value can change after
 * the event is built.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.OverYearPopwindowData;

public class ExamOverYearPopwindowRefresh {
    private boolean isTestType;
    private OverYearPopwindowData.TypeListBean typeListBean;

    /**
     * Private, so the event can only be built with both values supplied.
     */
    private ExamOverYearPopwindowRefresh() {
    }

    public ExamOverYearPopwindowRefresh(OverYearPopwindowData.TypeListBean typeListBean, boolean isTestType) {
        this.isTestType = isTestType;
        this.typeListBean = typeListBean;
    }

    public OverYearPopwindowData.TypeListBean getTypeListBean() {
        return typeListBean;
    }

    public boolean isTestType() {
        return isTestType;
    }
}
