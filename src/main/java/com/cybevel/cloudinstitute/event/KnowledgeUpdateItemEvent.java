package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.AskContentData;

/**
 * Event with one public AskContentData field, which is null unless assigned.
 */
public class KnowledgeUpdateItemEvent {
    public AskContentData askContentData;
}
