/*
 * Shows a dialog telling the user where saved questions can be found, and on later calls only a
 * toast. The COLLECT_KEYS preference is the once-only flag; it is read with getBoolean3 and
 * written with putBoolean2.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

public class CollectTipHelper {

    private Context context;

    public CollectTipHelper(Context context) {
        this.context=context;
    }

    public void showCollectTip(){
        boolean chapterExer = SharedPrefsUtil.getBoolean3(context, "COLLECT_KEYS");
        if (!chapterExer) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage("收藏的试题可以在\n\r\"我的-收藏考题\"中查看哦~");
            builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            CustomDialog dialog = builder.create();
            builder.setRightTextColor(R.color.c_vallue_integration);
            dialog.show();

            // Stored as soon as the dialog is shown, so the tip counts as seen even if its button
            // is never pressed.
            SharedPrefsUtil.putBoolean2(context, "COLLECT_KEYS", true);
        }else {
            AppToast.showToast(context,"");
        }
    }
}
