/*
 * Callback reporting which AskCommentData entry was selected.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.data.AskCommentData;

public interface AskCommentListener {
    void onAskCommentSelected(AskCommentData data);
}
