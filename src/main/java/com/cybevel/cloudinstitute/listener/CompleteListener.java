/*
 * Single no-argument callback that signals completion.
 */
package com.cybevel.cloudinstitute.listener;

public interface CompleteListener {
    void onComplete();
}
