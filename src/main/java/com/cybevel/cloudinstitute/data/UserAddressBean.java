/*
 * Holds either a list of addresses or a single address, both of type UserAddress, on top of
 * BaseCodeMsg. Either one may be null when it was never filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class UserAddressBean extends BaseCodeMsg {
    private ArrayList<UserAddress> address_list;
    private UserAddress userAddress;

    public ArrayList<UserAddress> getAddress_list() {
        return address_list;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    /**
     * Serializable, so a whole address can be passed on as one object. All seven fields are
     * read-only here. Province, city and region are kept as separate strings, so any combined text
     * has to be assembled by the caller.
     */
    public static class UserAddress implements Serializable {
        private int id;
        private String receiver;
        private String telephone;
        private String province;
        private String city;
        private String region;
        private String location;

        public String getCity() {
            return city;
        }

        public int getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getProvince() {
            return province;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getRegion() {
            return region;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
