/*
 * Callback run once the finish fade-out animation has ended.
 */
package com.cybevel.cloudinstitute.util.guard;

public interface GuardCallback {
    void onComplete();
}
