/*
 * Resolves drawables, colors and color state lists by resource ID against the application context
 * through ContextCompat. It also applies them to ListView dividers and TextView compound
 * drawables.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;

/**
 * 资源工具类，主要通过ID来获得相应的Android资源：（Drawable, Color, ColorStateList）
 * 
 */
public class ResourceUtil {
	public static Context getAppContext() {
		return BaseApplication.getAppContext();
	}

	/**
	 * 根据resId得到Drawable。
	 *
	 * @param resId
	 *            ，资源ID
	 * @return Drawable
	 */
	public static Drawable getDrawable(int resId) {
		return ContextCompat.getDrawable(getAppContext(), resId);
	}

	/**
	 * 根据resId得到int颜色值。
	 *
	 * @param resId
	 *            ，资源ID
	 * @return int颜色值
	 */
	public static int getColor(int resId) {
		return ContextCompat.getColor(getAppContext(), resId);
	}

	/**
	 * 根据resId得到ColorStateList（颜色状态集）。
	 *
	 * @param resId
	 *            ，资源ID
	 * @return ColorStateList，颜色状态集
	 */
	public static ColorStateList getColorStateList(int resId) {
		return ContextCompat.getColorStateList(getAppContext(), resId);
	}

	/**
	 * 给listView设置默认的divider:color以及divider的height，这里Divider的颜色值为R.color.
	 * common_divider，Divider的height为1。
	 *
	 * @param listView
	 *            ，需要添加divider属性的listView
	 */
	public static void setListDivider(ListView listView) {
		if (listView != null) {
			// A color resource passed to getDrawable yields a ColorDrawable. The divider height of
			// 1 is in pixels.
			Drawable drawable = getDrawable(R.color.common_divider);
			listView.setDivider(drawable);
			listView.setDividerHeight(1);
		}
	}

	/**
	 * 给TextView的左位置设置图片
	 */
	public static void setLeftDrawable(TextView textView, int resId) {
		setCompoundDrawable(textView, resId, 0);
	}

	/**
	 * 给TextView的右位置设置图片
	 */
	public static void setRightDrawable(TextView textView, int resId) {
		setCompoundDrawable(textView, resId, 1);
	}

	/**
	 * 设置compound图片
	 *
	 * @param flag
	 *            ，0:left;1:right;2:top;3:bottom
	 */
	private static void setCompoundDrawable(TextView textView, int resId,
			int flag) {
		// A resId of -1 clears all four compound drawables.
		if (resId != -1) {
			Drawable drawable = getDrawable(resId);

			if (drawable != null) {
				// setCompoundDrawables uses the drawable's existing bounds, so they are set here
				// to its minimum size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				if (textView != null) {
					// A flag outside 0-3 changes nothing. Each case sets all four sides, so
					// compound drawables already on the other sides are cleared.
					switch (flag) {
					case 0:
						textView.setCompoundDrawables(drawable, null, null,
								null);
						break;
					case 1:
						textView.setCompoundDrawables(null, null, drawable,
								null);
						break;
					case 2:
						textView.setCompoundDrawables(null, drawable, null,
								null);
						break;
					case 3:
						textView.setCompoundDrawables(null, null, null,
								drawable);
						break;
					}
				}
			}
		} else {
			textView.setCompoundDrawables(null, null, null, null);
		}
	}
}
