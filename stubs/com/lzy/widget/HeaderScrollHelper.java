// Working replacement for the lzy HeaderViewPager widgets (not served by Maven Central): what a
// page of a HeaderViewPager tells it, namely which view scrolls inside the page.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
