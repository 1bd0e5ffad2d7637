/*
 * Binds each AccumulatePointBean row to its name, category and icon views through
 * AccumulatePointModel, and wires the row's button to start an APK download through the system
 * DownloadManager. The request URL is the fixed host prefix followed by the bean's download_url.
 * The file is saved in the public Downloads directory under the last path segment of that same
 * value. The manager and the most recent download id are kept in fields that each click
 * overwrites.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.AccumulatePointBean;
import com.cybevel.cloudinstitute.model.AccumulatePointModel;
import com.cybevel.cloudinstitute.util.AppToast;

import java.io.File;
import java.util.List;

/**
 * 下载apk的程序适配器
 */
public class AppDownloadAdapter extends BaseListAdapter<AccumulatePointBean> {

    private DownloadManager downloadManager;
    /**
     * Id returned by the latest enqueue; each click on any row replaces the id of the previous
     * download.
     */
    private long downloadId;

    public AppDownloadAdapter(Context context, List<AccumulatePointBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, final AccumulatePointBean bean) {
        TextView textViewAppName = (TextView) holder.getView(R.id.tv_app_name);
        TextView textViewAppCategroy = (TextView) holder.getView(R.id.tv_app_category);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_app_icon);

        Button button = (Button) holder.getView(R.id.btn_downlaod);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                // download_url is appended as a relative path, and new File(...).getName() below
                // keeps only its last segment, so "apps/demo.apk" is saved as "demo.apk".
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://www.apk-host.example/app/"+bean.getDownload_url()));
                //保存到公共下载目录
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, new File(bean.getDownload_url()).getName());
                request.setTitle(mContext.getResources().getString(R.string.app_name));
                request.setDescription("下载" + bean.getApp_name());
                //通知栏显示下载进度，下载完成后保留通知
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                //打开的指定类型，此处为apk
                request.setMimeType("application/vnd.android.package-archive");
                AppToast.showShortToast(mContext, "正在下载....");
                // enqueue returns at once and the download continues in the system service, so the
                // toast above only announces the start, not success.
                downloadId = downloadManager.enqueue(request); //启动下载
            }
        });

        // Runs on every convert call, after the listener, because recycled rows must be refilled
        // with the current bean's text and icon.
        AccumulatePointModel.setAccumulatePointItem(bean, textViewAppName, textViewAppCategroy, imageView);

    }
}
