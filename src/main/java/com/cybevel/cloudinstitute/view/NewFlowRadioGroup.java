/*
 * A RadioGroup that wraps its children into rows, left to right, up to a maximum number of rows.
 * onMeasure sorts the visible children into rows in mAllViews and mLineHeight and stops once the
 * row cap is reached. onLayout places only the children grouped there. AddViewFinishListener is
 * then told true when more than two rows exist or when fewer children were placed than the group
 * holds. The checked button is saved and restored by its child index, not by its view id.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFlowRadioGroup extends RadioGroup {
    /**
     * Rows of children and the matching row heights. Both are rebuilt by every onMeasure call, so
     * onLayout and getLinesCount depend on a measure pass having already run.
     */
    List<List<View>> mAllViews;
    List<Integer> mLineHeight;
    /**
     * The row cap. It is 2 by default, and setDefaultLinesCount(false) raises it to 9000.
     */
    private int defaultLinesCount = 2;
    public AddViewFinishListener addViewFinishListener;

    public interface AddViewFinishListener {
        void addViewFinish(boolean flag);
    }

    private int getLineNuu() {
        return defaultLinesCount;
    }

    public NewFlowRadioGroup(Context context) {
        // The delegated constructor already ran init, so here it only sets the same orientation
        // again.
        this(context, null);
        init();
    }

    public NewFlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //设置为水平布局
        this.setOrientation(HORIZONTAL);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    // 计算所有ChildView的宽度和高度 然后根据ChildView的计算结果，设置自己的宽和高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        mAllViews = new ArrayList<>();
        mLineHeight = new ArrayList<>();
        // 每一行的所有的view
        List<View> lineViews = new ArrayList<>();
        LogUtils.d("onMeasure", "---------- getChildCount=" + getChildCount());
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            // 已达到最大行数
            if (mAllViews.size() == getLineNuu()) {
                //跳出循环
                break;
            }
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The cast works because RadioGroup.LayoutParams extends LinearLayout.LayoutParams.
            // The margins are included in each child's footprint.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 如果需要换行
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
                lineViews = new ArrayList<>();
                lineWidth = childWidth;

                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }
            lineViews.add(child);

        }

        // The last, still open row is added only if the cap was not reached. When the loop broke
        // at the cap, that row is dropped.
        if (mAllViews.size() != getLineNuu()) {
            width = Math.max(width, lineWidth);
            height += lineHeight;
            mLineHeight.add(lineHeight);
            mAllViews.add(lineViews);
        }

        // Uses the exact size when the parent dictates it. Otherwise it uses the widest row plus
        // padding and the summed row heights plus padding.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width + getPaddingLeft() + getPaddingRight(),
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height + getPaddingTop() + getPaddingBottom()
        );
    }

    // 摆放每一个ChildView，我们采用把每一行的View放在一个集合中来方便布局
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are top-aligned in each row. left goes back to the padding for each row, and
        // top moves down by that row's height.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = mAllViews.size();
        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有View
            List<View> lineViews = mAllViews.get(i);
            int lineHeight = mLineHeight.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            }
            left = getPaddingLeft();
            top += lineHeight;
        }
        if (addViewFinishListener != null) {
            int getChildCount = 0;
            for (List<View> viewList : mAllViews) {
                getChildCount = getChildCount + viewList.size();
            }
            boolean isAddMore;
            // Counts the children that were actually placed. GONE children and children beyond the
            // cap are not counted but are included in getChildCount(), so either of them makes the
            // listener receive true.
            if (getLinesCount() <= 2 && (getChildCount == getChildCount())) {
                isAddMore = true;
            } else {
                isAddMore = false;
            }
            addViewFinishListener.addViewFinish(!isAddMore);
        }
    }

    public void setAddViewFinishListener(AddViewFinishListener addViewFinishListener) {
        this.addViewFinishListener = addViewFinishListener;
    }


    private void setCheckedStateForView(int viewId, boolean checked) {
        // viewId is used as a child index, as saved by onSaveInstanceState. An index of -1 or out
        // of range yields null from getChildAt, so nothing is checked.
        View checkedView = getChildAt(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonIndex() {
        // When nothing is checked the id is -1, findViewById returns null, and indexOfChild(null)
        // gives -1.
        View radioButton = findViewById(getCheckedRadioButtonId());
        return indexOfChild(radioButton);
    }

    public String getCheckedRadioButtonText() {
        int id = getCheckedRadioButtonId();
        // An empty string means no button is checked.
        if (id == -1) {
            return "";
        } else {
            return ((RadioButton) findViewById(getCheckedRadioButtonId())).getText().toString();
        }
    }

    public void setDefaultLinesCount(boolean isEqual2) {
        if (isEqual2) {
            defaultLinesCount = 2;
        } else {
            defaultLinesCount = 9000;
        }
    }

    public int getLinesCount() {
        return mAllViews.size();
    }

    /**
     * Holds only the checked child's index. It is written after the superclass state and read back
     * in the same order.
     */
    public static class SavedState extends BaseSavedState {
        private int checkIndex;

        private SavedState(Parcel in) {
            super(in);
            checkIndex = in.readInt();
        }

        public SavedState(Parcelable superState, int checkedId) {
            super(superState);
            this.checkIndex = checkedId;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(checkIndex);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, getCheckedRadioButtonIndex());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // This cast assumes the state was produced by onSaveInstanceState above.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCheckedStateForView(ss.checkIndex, true);
    }
}
