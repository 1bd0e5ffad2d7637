package com.cybevel.cloudinstitute.event;

public class AddQuestionEvent {
    // test item the question was asked on
    public String testItemId;
}
