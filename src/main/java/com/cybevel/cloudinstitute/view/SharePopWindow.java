/*
 * Builds a bottom share sheet in which every share-target entry and the copy-link entry route to
 * one caller-supplied click listener, so the caller tells them apart by view id. Cancel, and a
 * release above the sheet's panel, only dismiss. showAppCircleIcon and showBarginIcon change
 * nothing but visibility, so the caller picks the set of entries by calling them on a constructed
 * window.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;

public class SharePopWindow extends PopupWindow {

    private View rootView;
    private LinearLayout shareWeiXin, shareTimeLine, shareQq, shareQqZone, shareWeiBo,
            mShareAppCircle, copyLink;
    private Button btnCancel;
    /**
     * Spacer that showAppCircleIcon removes when it reveals the app-circle entry.
     */
    private Space mSpace2;
    public SharePopWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.share_popu_layout, null);
        shareWeiXin = (LinearLayout) rootView.findViewById(R.id.share_weixin);
        shareTimeLine = (LinearLayout) rootView.findViewById(R.id.share_timeline);
        shareQq = (LinearLayout) rootView.findViewById(R.id.share_qq);
        shareQqZone = (LinearLayout) rootView.findViewById(R.id.share_qqzone);
        shareWeiBo = (LinearLayout) rootView.findViewById(R.id.share_weibo);
        mShareAppCircle = (LinearLayout) rootView.findViewById(R.id.shareAppCircle);
        copyLink = (LinearLayout) rootView.findViewById(R.id.copy_link);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cencel);
        mSpace2 = (Space) rootView.findViewById(R.id.space2);

        shareWeiXin.setOnClickListener(itemsOnClick);
        shareTimeLine.setOnClickListener(itemsOnClick);
        shareQq.setOnClickListener(itemsOnClick);
        shareQqZone.setOnClickListener(itemsOnClick);
        shareWeiBo.setOnClickListener(itemsOnClick);
        mShareAppCircle.setOnClickListener(itemsOnClick);
        copyLink.setOnClickListener(itemsOnClick);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopWindow.this.dismiss();
            }
        });
        this.setContentView(rootView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);

        // An empty BitmapDrawable gives the popup a background that is not null yet draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable());
        // 触摸关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top, in rootView coordinates, separates the empty strip from the
                // sheet. A release above it (for example y=50 against a top of 300) closes the
                // sheet. Returning true consumes every touch that reaches the root.
                int height = rootView.findViewById(R.id.share_popuwindow).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        SharePopWindow.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Makes the app-circle entry visible and takes the spacer out of the layout with GONE.
     */
    public void showAppCircleIcon() {
        mShareAppCircle.setVisibility(View.VISIBLE);
        mSpace2.setVisibility(View.GONE);
    }

    /**
     * Two entries become INVISIBLE and keep their space, so the remaining entries stay where they
     * were, while two others, copy link among them, become GONE and give up their space.
     */
    public void showBarginIcon() {
        shareQq.setVisibility(View.INVISIBLE);
        shareQqZone.setVisibility(View.INVISIBLE);
        shareWeiBo.setVisibility(View.GONE);
        copyLink.setVisibility(View.GONE);
    }
}
