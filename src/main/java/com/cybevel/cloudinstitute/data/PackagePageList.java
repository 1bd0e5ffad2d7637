/*
 * Serializable package entry with an id, title, share lock, purchase value, two item counts, a
 * weight and a continue position. Only id, title, shareLock and packageBuyed have setters, so they
 * can be changed on an existing object; the counts, weight and continue position are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PackagePageList implements Serializable {
    private int id;
    private String title;
    private boolean shareLock;
    /**
     * Stored as an int rather than a boolean, even though it has a setter beside shareLock.
     */
    private int packageBuyed;
    /**
     * The two counts are kept apart and nothing here divides them, so a ratio such as 3 of 10 has
     * to be computed by the caller.
     */
    private int graspTestitemsCount;
    private int packageTestitemsCount;
    private float weight;
    /**
     * Its type implements Serializable, which Java serialization of this object needs whenever the
     * field is non-null.
     */
    private PageTestItemBean.ContinueTestitems continueTestitems;

    public PageTestItemBean.ContinueTestitems getContinueTestitems() {
        return continueTestitems;
    }

    public int getGraspTestitemsCount() {
        return graspTestitemsCount;
    }

    public int getId() {
        return id;
    }

    public int getPackageBuyed() {
        return packageBuyed;
    }

    public int getPackageTestitemsCount() {
        return packageTestitemsCount;
    }

    public String getTitle() {
        return title;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isShareLock() {
        return shareLock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageBuyed(int packageBuyed) {
        this.packageBuyed = packageBuyed;
    }

    public void setShareLock(boolean shareLock) {
        this.shareLock = shareLock;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
