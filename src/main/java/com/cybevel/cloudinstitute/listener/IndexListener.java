package com.cybevel.cloudinstitute.listener;

/**
 * Callback that receives a new integer index when it changes.
 */
public interface IndexListener {
    void onIndexChanged(int index);
}
