package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.CheckInData;

/**
 * Event that may wrap a CheckInData. The empty constructor leaves it null, so callers of
 * getCheckInData must handle null.
 */
public class MemberShipSignInEvent {
    private CheckInData checkInData;

    public MemberShipSignInEvent() {
    }

    public MemberShipSignInEvent(CheckInData checkInData) {
        this.checkInData = checkInData;
    }

    public CheckInData getCheckInData() {
        return checkInData;
    }
}
