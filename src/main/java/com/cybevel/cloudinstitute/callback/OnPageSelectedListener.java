/*
 * Callback for a page change, with the page count and a nullable question id.
 */
package com.cybevel.cloudinstitute.callback;

public interface OnPageSelectedListener {
    void onPageSelected(int position, int pageCount, Integer questionId);
}
