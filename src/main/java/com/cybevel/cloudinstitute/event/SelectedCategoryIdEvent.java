package com.cybevel.cloudinstitute.event;

public class SelectedCategoryIdEvent {
    // 1: category refreshed, 2: a second category was chosen
    public int code;
    // the chosen category name
    public String msg;
}
