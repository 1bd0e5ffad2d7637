/*
 * A placeholder for empty content that inflates view_nodata_todo into itself. It exposes setters
 * for the image, the message, the button text and the button's click handler. The binding is
 * created in the constructor, so the setters work on any constructed instance.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ViewNodataTodoBinding;

public class NoDataToDoView extends RelativeLayout {
    private Context mContext;
    private ViewNodataTodoBinding mBinding;

    public NoDataToDoView(Context context) {
        this(context, null);
    }

    public NoDataToDoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataToDoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // attach=true adds the inflated layout as this view's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_nodata_todo, this, true);
    }

    public void setNoDataImg(int res) {
        mBinding.ivNoData.setImageResource(res);
    }

    public void setNoDataIndication(String text) {
        mBinding.tvNoDataIndication.setText(text);
    }

    public void setBtnText(String text) {
        mBinding.btnGoTo.setText(text);
    }

    public void setGoToListener(OnClickListener onClickListener) {
        mBinding.btnGoTo.setOnClickListener(onClickListener);
    }


}
