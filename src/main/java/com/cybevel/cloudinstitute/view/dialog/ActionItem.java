/*
 * Holds the title and optional icon of one action entry. Both are resolved at construction, either
 * from resource ids or from values passed in.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cybevel.cloudinstitute.util.ResourceUtil;

/**
 * 标题、图标
 **/
public class ActionItem {
    public CharSequence mTitle; //标题
    public Drawable mDrawable; //图标

    public ActionItem(Context context, int titleId, int drawableId) {
        mTitle = context.getResources().getText(titleId);
        mDrawable = ResourceUtil.getDrawable(drawableId);
    }

    // 设置标题
    public ActionItem(Context context, CharSequence title) {
        mTitle = title;
        // Title-only items keep a null icon, so code reading mDrawable must allow null.
        mDrawable = null;
    }

    // 设置标题,图标
    public ActionItem(Context context, CharSequence title, int drawableId) {
        mTitle = title;
        mDrawable = ResourceUtil.getDrawable(drawableId);
    }

    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }

}
