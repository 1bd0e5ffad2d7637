/*
 * Holds exam point pages and their notes in two id-keyed SparseArrays inside a lazily created
 * singleton. Callers fill them with putPageData and putNoteData and read them with get and
 * getNoteData, where an id never put reads as null. clear empties both maps, and release also
 * drops the singleton so the next getInstance builds a fresh, empty one.
 */
package com.cybevel.cloudinstitute.util;

import android.util.SparseArray;

import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;

/**
 * In-memory cache of exam point pages and their notes, keyed by id, kept while the main screen
 * lives. Persistent caching is util.cache.CacheManager.
 */
public class CacheManager {
    private static CacheManager instance;
    private final SparseArray<ExamPointPageBean> pages = new SparseArray<>();
    private final SparseArray<ExamPointNoteData> notes = new SparseArray<>();

    /**
     * Synchronized so that callers racing on the first call still share one instance.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public ExamPointPageBean get(int id) {
        return pages.get(id);
    }

    public void putPageData(int id, ExamPointPageBean page) {
        pages.put(id, page);
    }

    public ExamPointNoteData getNoteData(int id) {
        return notes.get(id);
    }

    public void putNoteData(int id, ExamPointNoteData noteData) {
        notes.put(id, noteData);
    }

    public void clear() {
        pages.clear();
        notes.clear();
    }

    /**
     * A caller still holding the old instance can keep using it after release; it is just no
     * longer returned by getInstance.
     */
    public void release() {
        clear();
        synchronized (CacheManager.class) {
            instance = null;
        }
    }
}
