/*
 * Oval, center-cropped image view that prefixes ApiUrls.baseUrl to relative paths and loads the
 * result with Glide.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Round user avatar. Relative image paths get the server address in front.
 */
public class AvatarView extends RoundedImageView {

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setAvatarUrl(String url) {
        // A null or empty url leaves the current image untouched rather than clearing it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any value starting with http, https included, is used as is; e.g. "/img/a.png" becomes
        // baseUrl + "/img/a.png".
        if (!url.startsWith("http")) {
            url = ApiUrls.baseUrl + url;
        }
        Glide.with(getContext()).load(url).into(this);
    }
}
