// Working replacement for the lzy HeaderViewPager widgets (not served by Maven Central):
// HeaderScrollHelper.ScrollableContainer under its shrunk name (a() = getScrollableView()), as the
// app's base fragment implements it.
package com.lzy.widget.a_2;

import android.view.View;

public interface a_3 {
    View a();
}
