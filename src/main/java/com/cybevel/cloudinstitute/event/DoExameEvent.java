package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class DoExameEvent {
    // the question whose options changed
    public DoExameBean bean;
}
