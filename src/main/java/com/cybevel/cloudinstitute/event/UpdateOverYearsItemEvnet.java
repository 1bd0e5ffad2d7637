/*
 * Carries one public package id, set from the constructor's argument.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateOverYearsItemEvnet {
    public int packageId;

    /**
     * The Integer argument is unboxed into an int, so it must not be null.
     */
    public UpdateOverYearsItemEvnet(Integer packageId) {
        this.packageId = packageId;
    }
}
