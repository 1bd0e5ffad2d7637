/*
 * Shows a centered reward notice for a study plan that cannot be cancelled and displays the reward
 * amount. It closes only through its confirm button, which first notifies the optional listener.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogStudyPlanceBinding;

public class PlanceSuccesDialog extends Dialog{
    private DialogStudyPlanceBinding mBinding;
    /**
     * The default is replaced by the constructor argument. A null argument is concatenated as
     * "null" in the reward text.
     */
    private String mReward = "0";
    private PlanceSucessListener mPlanceSucessListener;

    /**
     * Neither this constructor nor the protected one calls initView, so both leave the dialog
     * without content.
     */
    public PlanceSuccesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * This is the only constructor that builds the view. The reward and listener are stored first
     * because initView reads them.
     */
    public PlanceSuccesDialog(@NonNull Context context, String reward,PlanceSucessListener planceSucessListener) {
        super(context, R.style.dialog);
        this.mReward = reward;
        this.mPlanceSucessListener = planceSucessListener;
        initView();
    }

    protected PlanceSuccesDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void initView(){
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.dialog_study_plance,null,false);
        setContentView(mBinding.getRoot());
        // With back presses and outside taps disabled, tvIknow is the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width wraps the content instead of filling the screen, and the dialog is centered.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // For a reward of "5" the text reads "+5学金币".
        mBinding.tvReward.setText("+"+mReward+"学金币");
        mBinding.tvIknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional and runs before dismiss, while the dialog is still
                // showing.
                if(mPlanceSucessListener != null){
                    mPlanceSucessListener.onPlanceSucessListener();
                }
                dismiss();
            }
        });
    }

    /**
     * Callback fired once the user confirms the reward notice.
     */
    public interface PlanceSucessListener{
        void onPlanceSucessListener();
    }

}
