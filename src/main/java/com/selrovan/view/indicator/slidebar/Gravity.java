package com.selrovan.view.indicator.slidebar;

/**
 * Where a scroll bar sits in the tab row.
 */
public enum Gravity {
    TOP, BOTTOM
}
