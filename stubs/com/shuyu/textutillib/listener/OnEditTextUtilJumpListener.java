// Working replacement for TextUtilLib (not served by Maven Central): the editor's jump listener;
// notifyAt() when the user types "@" (pick a user), notifyTopic() when "#" (pick a topic).
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
