/*
 * Response holder listing, for each testitems_id, two int flags, is_lock and is_elite, all exposed
 * through getters only.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class LockStatusData extends BaseCodeMsg {
    private List<LockStatusBean> lock_status;

    public List<LockStatusBean> getLock_status() {
        return lock_status;
    }

    /**
     * Nothing here checks that ids are unique, so the list can hold two entries for the same
     * testitems_id.
     */
    public static class LockStatusBean {
        private int testitems_id;
        private int is_lock;
        private int is_elite;

        public int getIs_elite() {
            return is_elite;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public int getTestitems_id() {
            return testitems_id;
        }
    }
}
