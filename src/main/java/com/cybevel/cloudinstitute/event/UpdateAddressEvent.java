package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.UserAddressBean;

/**
 * Event that may hold a UserAddress. The empty constructor leaves it null, and getUserAddress then
 * returns null.
 */
public class UpdateAddressEvent {
    private UserAddressBean.UserAddress userAddress;

    public UpdateAddressEvent() {
    }

    public UpdateAddressEvent(UserAddressBean.UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public UserAddressBean.UserAddress getUserAddress() {
        return userAddress;
    }
}
