package com.cybevel.cloudinstitute.callback;

import android.widget.ImageView;

/**
 * A pager screen that tells its pages where they are.
 */
public interface IndexProvider {
    int getCurrentPosition();

    void setCurrentPosition(int position);

    int getPageCount();

    ImageView getIndexView();
}
