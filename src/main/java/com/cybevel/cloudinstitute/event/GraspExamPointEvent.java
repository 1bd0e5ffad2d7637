package com.cybevel.cloudinstitute.event;

/**
 * Mutable event for a package id and a package name. The two-argument constructor sets both, while
 * the empty constructor leaves the id at 0 and the name null until the setters run.
 */
public class GraspExamPointEvent {
    private int packageId;
    private String packageName;

    public GraspExamPointEvent() {
    }

    public GraspExamPointEvent(int packageId, String packageName) {
        this.packageId = packageId;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
