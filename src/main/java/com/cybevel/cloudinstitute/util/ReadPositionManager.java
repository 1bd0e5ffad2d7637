/*
 * Keeps one DoExameReadPosition per test paper id in memory, inside a lazily created singleton, so
 * a paper's scroll state can be restored. clearReadPositions drops them all.
 */
package com.cybevel.cloudinstitute.util;

import android.support.v4.util.ArrayMap;

import com.cybevel.cloudinstitute.data.DoExameReadPosition;

public class ReadPositionManager {

    private static ReadPositionManager instance;

    public static ReadPositionManager getInstance() {
        if (instance == null) {
            instance = new ReadPositionManager();
        }
        return instance;
    }

    ArrayMap<Integer, DoExameReadPosition> readPositions = new ArrayMap<>();

    public DoExameReadPosition getReadPosition(int testPaperId) {
        return readPositions.get(testPaperId);
    }

    public synchronized void saveReadPosition(int testPaperId, int viewTop, int scrollY) {
        DoExameReadPosition position = getReadPosition(testPaperId);
        if (position == null) {
            position = new DoExameReadPosition();
        }

        position.testPaperId = testPaperId;
        // -1 means leave this field as stored, so a caller can update only the view top or only
        // the scroll offset. On a new entry the skipped field keeps whatever a fresh
        // DoExameReadPosition starts with.
        if (viewTop != -1) {
            position.topHeight = viewTop;
        }

        if (scrollY != -1) {
            position.scrollY = scrollY;
        }

        readPositions.put(testPaperId, position);
    }

    public void clearReadPositions() {
        readPositions.clear();
    }

}
