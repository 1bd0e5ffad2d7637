/*
 * Provides a ScrollBar that is a plain View filled with one background color. It takes the fixed
 * height and width it was given, or the tab's own when those are zero, and is placed by a Gravity
 * that defaults to BOTTOM.
 */
package com.selrovan.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

public class ColorScrollBar implements ScrollBar {

    protected View view;
    protected int color;
    protected int height;
    protected int width;
    protected Gravity gravity;

    public ColorScrollBar(Context context, int color, int height){
        this(context, color, height, Gravity.BOTTOM);
    }

    public ColorScrollBar(Context context, int color, int height, Gravity gravity){
        this.view = new View(context);
        this.color = color;
        setColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getHeight(int tabHeight) {
        // A height of 0 means fill the tab: with tabHeight 48, height 0 returns 48 and height 4
        // returns 4.
        return height!=0 ? height : tabHeight;
    }

    @Override
    public void onScroll(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    public void setColor(int color){
        view.setBackgroundColor(color);
    }

    public void setWidth(int width){
        this.width = width;
    }

    @Override
    public int getWidth(int tabWidth) {
        // width starts at 0, so until setWidth gives a non-zero value the bar spans the full tab
        // width.
        return width!=0 ? width : tabWidth;
    }


}
