/*
 * Shows one reward tile of the sign-in page. It inflates view_item_integral and reads a day number
 * and a signed-in flag from XML attributes. It then fills the day, points and experience texts and
 * picks a background from them. The constructor loads both background bitmaps and looks up every
 * child view before init runs, because init writes to those views.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CheckInData;

/**
 * 签到页的子控件
 */
public class SignInItemView extends FrameLayout{
    private LinearLayout mLlItem;
    private TextView mTvItemDays;
    private TextView mTvItemIntegral;
    private TextView mTvItemExperience;
    private Context mContext;
    /**
     * dayArrays and integralArrays are parallel: one index picks both the day label and the reward
     * number, and the last two entries cover day ranges rather than single days.
     */
    private String[] dayArrays = {"第1天","第2天","第3天","第4天","第5-9天","第10天+"};
    /**
     * One value feeds both the points and the experience text, so a tile always shows equal
     * amounts of each.
     */
    private int[] integralArrays = {2,4,5,6,7,8};
    private int taInteger;
    private boolean isSignIn;
    private Drawable mNormalDrawable;
    private Drawable mChcekDrawable;
    private CheckInData mCheckInData;

    public SignInItemView(@NonNull Context context) {
        this(context, null);
    }

    public SignInItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_item_integral, this);
        // Attributes are read by their position in the SignInItemView styleable. Index 0 is the
        // day number, which defaults to 1, and index 1 is the flag, which defaults to false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SignInItemView);
        taInteger = array.getInteger(0, 1);
        isSignIn = array.getBoolean(1, false);
        array.recycle();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sign_ye_bg);
        Bitmap bitmapCheck = BitmapFactory.decodeResource(getResources(), R.drawable.sign_ye_bg2);
        mNormalDrawable = new BitmapDrawable(bitmap);
        mChcekDrawable = new BitmapDrawable(bitmapCheck);
        mLlItem = (LinearLayout) findViewById(R.id.ll_item);
        mTvItemIntegral = (TextView) findViewById(R.id.tv_item_integral);
        mTvItemExperience = (TextView) findViewById(R.id.tv_item_experience);
        mTvItemDays = (TextView) findViewById(R.id.tv_item_days);
        init();
    }

    /**
     * Maps taInteger to an array index. Values up to 1 use index 0, values 2 to 4 use indices 1 to
     * 3, values 5 to 9 share index 4, and 10 or more use index 5. For example, 7 shows the fifth
     * day label with points and experience of 7 each, and 0 or a negative value falls into the
     * first case.
     */
    private void init() {
        setSignInBackground(isSignIn);
        if (taInteger <= 1){
            mTvItemDays.setText(dayArrays[0]);
            mTvItemIntegral.setText("积分+"+integralArrays[0]);
            mTvItemExperience.setText("经验+"+integralArrays[0]);
        }else if (taInteger == 2){
            mTvItemDays.setText(dayArrays[1]);
            mTvItemIntegral.setText("积分+"+integralArrays[1]);
            mTvItemExperience.setText("经验+"+integralArrays[1]);
        }else if (taInteger == 3){
            mTvItemDays.setText(dayArrays[2]);
            mTvItemIntegral.setText("积分+"+integralArrays[2]);
            mTvItemExperience.setText("经验+"+integralArrays[2]);
        }else if (taInteger == 4){
            mTvItemDays.setText(dayArrays[3]);
            mTvItemIntegral.setText("积分+"+integralArrays[3]);
            mTvItemExperience.setText("经验+"+integralArrays[3]);
        }else if (taInteger >= 5 && taInteger <= 9){
            mTvItemDays.setText(dayArrays[4]);
            mTvItemIntegral.setText("积分+"+integralArrays[4]);
            mTvItemExperience.setText("经验+"+integralArrays[4]);
        }else if (taInteger >= 10){
            mTvItemDays.setText(dayArrays[5]);
            mTvItemIntegral.setText("积分+"+integralArrays[5]);
            mTvItemExperience.setText("经验+"+integralArrays[5]);
        }
    }

    public boolean isSignIn() {
        return isSignIn;
    }

    /**
     * Stores the flag only; the background stays as it is until setSignInBackground is called.
     */
    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
    }

    /**
     * True shows the sign_ye_bg bitmap and false shows sign_ye_bg2; the argument is independent of
     * the stored flag.
     */
    public void setSignInBackground(boolean isSignIn){
        if (isSignIn){
            mLlItem.setBackground(mNormalDrawable);
        }else {
            mLlItem.setBackground(mChcekDrawable);
        }
    }
}
