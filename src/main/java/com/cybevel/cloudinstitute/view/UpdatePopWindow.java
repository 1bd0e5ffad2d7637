/*
 * A full-screen popup that announces an app update. It fills a list with one UpdateDescriptionView
 * per version note from the UpdateBean. The close button only dismisses it. The update button
 * first tells the optional OnUpdateStartListener, then dismisses the popup and queues the APK
 * download with the system DownloadManager. The id returned by enqueue is stored in shared
 * preferences under DOWNLOAD_ID.
 */
package com.cybevel.cloudinstitute.view;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

/**
 * @desc 升级提示window
 */
public class UpdatePopWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View rootView;
    private ImageView btn_close;
    private LinearLayout ll_update_description;
    private Button btn_update;

    private DownloadManager downloadManager;
    /**
     * May be null for drawing, but downloadAPK reads its download path, so it must be non-null
     * with a path before the update button can be used.
     */
    private UpdateBean updateBean;
    private UpdateDescriptionView updateDescriptionView;

    public UpdatePopWindow(Context context, UpdateBean updateBean) {
        super(context);
        this.updateBean = updateBean;
        this.mContext = context;

        // 加载布局
        rootView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                .view_update_popwindow, null);
        btn_close = (ImageView) rootView.findViewById(R.id.btn_close);
        ll_update_description = (LinearLayout) rootView.findViewById(R.id.ll_update_description);
        btn_update = (Button) rootView.findViewById(R.id.btn_update);

        btn_update.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        setContentView(rootView);                // 设置view
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    // 设置宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);    // 设置高度
        setFocusable(true);                    // 允许获取焦点
        setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(R.color.black_tran)));    // 设置透明背景
        setData();
    }

    /**
     * Returns without adding anything when the bean is null or has no notes. Otherwise it appends
     * the views in note order, so the field ends up holding the last one.
     */
    private void setData() {
        if (updateBean == null || updateBean.getVersionNotes().size() == 0) {
            return;
        }
        for (int i = 0; i < updateBean.getVersionNotes().size(); i++) {
            updateDescriptionView = new UpdateDescriptionView(mContext, updateBean
                    .getVersionNotes().get(i));
            ll_update_description.addView(updateDescriptionView);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_update:
                // The listener is optional and runs before the popup closes and before the
                // download is queued.
                if (mOnUpdateStartListener != null) {
                    mOnUpdateStartListener.onStart();
                }
                dismiss();
                downloadAPK();
                break;

            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    /**
     * @desc 调用系统下载App
     */
    private void downloadAPK() {

        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //创建下载请求
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(updateBean
                .getDownloadPath()));
        // The file is always saved as Cybevel.apk in the public Downloads folder.
        down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Cybevel.apk");
        down.setTitle(mContext.getResources().getString(R.string.app_name));
        down.setDescription("下载更新");
        // Keeps the system notification visible while downloading and after it completes.
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Sets the Android package MIME type on the downloaded file.
        down.setMimeType("application/vnd.android.package-archive");

        AppToast.showMessage(mContext, "正在下载....");
        // 将下载请求放入队列
        long mDownloadId = downloadManager.enqueue(down);

        // Stores the id returned by enqueue under DOWNLOAD_ID, replacing any id saved before.
        SharedPrefsUtil.putLong(mContext, "DOWNLOAD_ID", mDownloadId);
    }


    public interface OnUpdateStartListener {
        void onStart();
    }

    /**
     * Stays null unless setOnUpdateStartListener is called before the update button is pressed.
     */
    private OnUpdateStartListener mOnUpdateStartListener;

    public void setOnUpdateStartListener(OnUpdateStartListener mOnUpdateStartListener) {
        this.mOnUpdateStartListener = mOnUpdateStartListener;
    }
}
