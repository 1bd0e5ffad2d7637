package com.cybevel.cloudinstitute.event;

public class AddNoteSuccessEvent {
    // test item the note was written on
    public int testItemId;
}
