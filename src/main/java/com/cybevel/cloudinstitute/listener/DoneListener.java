package com.cybevel.cloudinstitute.listener;

/**
 * Single no-argument callback that signals something is done.
 */
public interface DoneListener {
    void onDone();
}
