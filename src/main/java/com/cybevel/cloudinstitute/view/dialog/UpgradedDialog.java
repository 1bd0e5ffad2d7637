/*
 * Builds and shows a level-up dialog through chained calls. The constructor keeps the context, and
 * builder inflates the layout, looks up its views and creates the Dialog. The setters then fill
 * text and images and return this for chaining. builder must run before any setter or show, since
 * the views and the Dialog are only assigned there. The confirm button runs the caller's listener
 * and then dismisses.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.LevelConfig;
import com.cybevel.cloudinstitute.util.ResourceUtil;

/**
 * 升级弹窗
 */

public class UpgradedDialog {

    /**
     * Created in builder; null until then.
     */
    private Dialog dialog;

    private RelativeLayout lLayout_bg;
    private ImageView mIv_discount, mIv_experience, mIv_top;
    private TextView mTv_discount, mTv_experience, mTv_add_gold, mTv_confirm, mTv_top_levels;
    private Display display;


    /**
     * 构造方法获取当前屏幕
     */
    public UpgradedDialog(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();


        this.context = context;
    }
    /**
     * Private; reached only through setLevel.
     */
    private UpgradedDialog setTitle(String title) {
        mTv_top_levels.setText(title);
        return this;
    }

    public UpgradedDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);

        mTv_top_levels = (TextView) view.findViewById(R.id.tv_top_levels);
        mTv_add_gold = (TextView) view.findViewById(R.id.tv_add_gold);
        mTv_discount = (TextView) view.findViewById(R.id.tv_discount);
        mTv_experience = (TextView) view.findViewById(R.id.tv_experience);
        mIv_experience = (ImageView) view.findViewById(R.id.iv_experience);
        mIv_discount = (ImageView) view.findViewById(R.id.iv_discount);
        mIv_top = (ImageView) view.findViewById(R.id.iv_top);

        mTv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        // Uses the AlertDialogStyle theme with the inflated view as its whole content.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    private Context context;


    /**
     * 按钮选项及点击事件
     */
    public UpgradedDialog setConfirmButton(
            final View.OnClickListener listener) {

        mTv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The caller's listener runs first and the dialog closes afterwards, unless the
                // listener throws.
                listener.onClick(v);

                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置折扣
     */
    public UpgradedDialog setDiscount(String content) {
        // An empty string shows the placeholder "内容" instead of blank text; the same rule holds in
        // setExperience and setMsgGold.
        if ("".equals(content)) {
            mTv_discount.setText("内容");
        } else {
            mTv_discount.setText(content);
        }

        return this;
    }

    /**
     * 设置经验值
     */
    public UpgradedDialog setExperience(String content) {
        if ("".equals(content)) {
            mTv_experience.setText("内容");
        } else {
            mTv_experience.setText(content);
        }

        return this;
    }

    /**
     * levels must be at least 1: the title and top icon index by levels, while both backgrounds
     * index by levels - 1, so level 2 uses levelIcons[2] and discountBackgrounds[1].
     */
    public UpgradedDialog setLevel(int levels) {
        setTitle("恭喜你,升级为"+ LevelConfig.levelNames[levels]);
        mIv_top.setBackground(ResourceUtil.getDrawable(LevelConfig.levelIcons[levels]));
        mIv_discount.setBackground(ResourceUtil.getDrawable(LevelConfig.discountBackgrounds[levels-1]));
        mIv_experience.setBackground(ResourceUtil.getDrawable(LevelConfig.experienceBackgrounds[levels-1]));
        return this;
    }

    /**
     * 设置赠送金币
     */
    public UpgradedDialog setMsgGold(String content) {


        if ("".equals(content)) {
            mTv_add_gold.setText("内容");
        } else {
            mTv_add_gold.setText(content);
        }

        return this;
    }

    /**
     * Requires builder to have run, since no setter shows the dialog on its own.
     */
    public void show() {
        dialog.show();
    }



}
