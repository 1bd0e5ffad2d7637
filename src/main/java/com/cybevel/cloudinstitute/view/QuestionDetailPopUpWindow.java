/*
 * Shows a bottom action sheet for a question detail screen whose reply, share and delete buttons
 * forward to a caller-supplied click listener, while cancel only closes it. The constructor
 * inflates the layout, configures the popup, dims the host activity's window and uses type to
 * choose the visible buttons. It then calls init to attach listeners. The dismiss listener set in
 * init undoes the dimming, so closing through cancel, through a tap above the panel or through any
 * other dismiss call restores the activity window.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.event.UpdateNoticeBeanEvent;

import de.greenrobot.event.EventBus;

public class QuestionDetailPopUpWindow extends PopupWindow {

    private Button mBtnCancel;
    private Button mBtnShareComment;
    private Button mBtnReplyComment;
    private Button mBtnDeleteComment;

    private View rootView;

    /**
     * itemsOnClick receives clicks on reply, share and delete, telling them apart by view id. type
     * is applied once, in the switch below.
     */
    public QuestionDetailPopUpWindow(final Activity context, View.OnClickListener itemsOnClick, int type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popu_question_detail, null);
        mBtnReplyComment = (Button) rootView
                .findViewById(R.id.btn_reply_comment);
        mBtnShareComment = (Button) rootView.
                findViewById(R.id.btn_share_comment);
        mBtnDeleteComment = (Button) rootView
                .findViewById(R.id.btn_delete_comment);
        mBtnCancel = (Button) rootView
                .findViewById(R.id.btn_cencel_comment);


        this.setContentView(rootView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);

        this.setBackgroundDrawable(null);

        // Lowers the host window's alpha to 0.6 and sets dim-behind on the activity's window, not
        // on the popup. The dismiss listener in init has to reverse both changes, or the screen
        // stays dimmed after the popup closes.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();

        params.alpha = 0.6f;

        context.getWindow().setAttributes(params);

        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        this.setOutsideTouchable(true);

        this.setTouchable(true);

        setFocusable(true);
        // type selects which action buttons are shown
        switch(type){
            // Cases 0 to 3 only toggle share and delete and leave reply as the layout defines it;
            // cases 4 and 5 also set reply. For example, type 3 shows share and delete, type 2
            // hides both, and a type outside 0 to 5 leaves every button as inflated.
            case 0:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnDeleteComment.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBtnShareComment.setVisibility(View.VISIBLE);
                mBtnDeleteComment.setVisibility(View.GONE);
                break;
            case 2:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnDeleteComment.setVisibility(View.GONE);
                break;
            case 3:
                mBtnShareComment.setVisibility(View.VISIBLE);
                mBtnDeleteComment.setVisibility(View.VISIBLE);
                break;
            case 4:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnReplyComment.setVisibility(View.GONE);
                mBtnDeleteComment.setVisibility(View.VISIBLE);
                break;
            case 5:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnReplyComment.setVisibility(View.VISIBLE);
                mBtnDeleteComment.setVisibility(View.GONE);
                break;
        }
        init(itemsOnClick, context);
    }

    private void init(View.OnClickListener itemsOnClick, final Activity context) {
        // 取消按钮
        mBtnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        // 设置按钮监听
        mBtnReplyComment.setOnClickListener(itemsOnClick);
        mBtnShareComment.setOnClickListener(itemsOnClick);
        mBtnDeleteComment.setOnClickListener(itemsOnClick);

        // 触摸关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the inner panel view, measured in rootView coordinates, is the
                // boundary. When a touch is released above it (for example y=100 with the panel
                // top at 400), the touch counts as a tap on the empty area: it posts an
                // UpdateNoticeBeanEvent on the default EventBus and closes the popup. The cancel
                // button closes without posting.
                int height = rootView.findViewById(R.id.popu_question_detail).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        EventBus.getDefault().post(new UpdateNoticeBeanEvent());
                        dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches that reach it,
                // including touches below the boundary that no child handled.
                return true;
            }
        });

        // 取消时设置透明度
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores alpha to 1 and clears dim-behind, reversing both window changes made in
                // the constructor.
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

}
