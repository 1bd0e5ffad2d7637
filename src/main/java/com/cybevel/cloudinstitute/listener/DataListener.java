package com.cybevel.cloudinstitute.listener;

import java.util.HashMap;

/**
 * Callback that delivers loaded string-to-string map data, or an error message instead.
 */
public interface DataListener {
    void onDataLoaded(HashMap<String, String> data);

    void onErrorMessage(String msg);
}
