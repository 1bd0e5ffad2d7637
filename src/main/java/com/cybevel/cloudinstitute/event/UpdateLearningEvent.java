/*
 * Event that wraps a single update flag, given to the constructor and changeable later through
 * setUpdate.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 更新 会员墙 刷新
 */

public class UpdateLearningEvent {

    private boolean isUpdate;

    public UpdateLearningEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
