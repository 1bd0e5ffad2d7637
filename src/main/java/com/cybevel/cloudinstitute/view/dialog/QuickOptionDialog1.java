/*
 * Builds a bottom sheet in code with three rows and anchors it to the bottom of the screen at full
 * width. Cancel always dismisses. The camera and album rows do nothing until initCameraAndPhoto or
 * initCameraAndPhotoCrop gives them listeners, and the later call replaces the earlier one's. Each
 * option dismisses the sheet before calling PictureSelectUtil, which opens the camera or gallery
 * from the given activity.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.PictureSelectUtil;

/**
 * Bottom sheet offering "take a photo", "choose from album" and "cancel". The picker result comes
 * back to the activity under request code 188.
 */
public class QuickOptionDialog1 extends Dialog {

    /**
     * Kept as fields so the init methods can set their click listeners after construction.
     */
    private final TextView cameraView;
    private final TextView albumView;

    public QuickOptionDialog1(Context context) {
        super(context, R.style.quick_option_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        // Top margins of 0, 1 and 8 dp let the grey background show through: a thin line between
        // the first two rows and a wider gap before cancel.
        cameraView = addOption(root, "拍照", 0);
        albumView = addOption(root, "从相册选择", 1);
        TextView cancelView = addOption(root, "取消", 8);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Rows are 50 dp high: at density 3 that is 150 px, and margins of 1 and 8 dp become 3 and 24
     * px. Relies on getContext(), which is valid once the Dialog constructor has run.
     */
    private TextView addOption(LinearLayout root, String text, int topMarginDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * density));
        lp.topMargin = (int) (topMarginDp * density);
        root.addView(tv, lp);
        return tv;
    }

    /**
     * Camera and album pick one image each. With show true the sheet opens right away.
     */
    public void initCameraAndPhoto(final AppCompatActivity activity, boolean show) {
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PictureSelectUtil.openImageCamera(activity);
            }
        });
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PictureSelectUtil.openImageGallery(activity, 1, null);
            }
        });
        // With show false, the caller must call show() later.
        if (show) {
            show();
        }
    }

    /** Same choices, with the picked or taken image cropped (for avatars). */
    public void initCameraAndPhotoCrop(final AppCompatActivity activity) {
        // Unlike initCameraAndPhoto, this never shows the sheet, so the caller must call show().
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PictureSelectUtil.openCropCamera(activity);
            }
        });
        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PictureSelectUtil.openCropGallery(activity);
            }
        });
    }
}
