/*
 * Expands every adapter item into a child of a vertical LinearLayout, with no scrolling or view
 * recycling. syncDataFromAdapter is the one rebuild path: it clears all children, then re-adds the
 * optional header, each item view and the optional footer, placing a divider view after each.
 * setAdapter moves the data-set observer onto the new adapter and rebuilds. Later changes or
 * invalidations from the adapter trigger the same full rebuild. Click listeners are read at click
 * time, so they can be set before or after the adapter.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cybevel.cloudinstitute.R;

/**
 * 将adapter的所有条目直接展开添加到竖直LinearLayout中的列表
 */
public class StretchedListView extends LinearLayout {
    private Context mContext;
    private Drawable mDivider;
    private int mDividerHeight;
    private ListAdapter adapter;
    private View footerView;
    private View headerView;
    private View headerDividerView;
    private boolean headerDividerEnabled = true;
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public StretchedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Index 0 is the divider drawable and index 1 its height in pixels. setDivider runs first,
        // so an explicit nonzero height overrides the drawable's intrinsic height.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stretchedListView);
        final Drawable divider = a.getDrawable(0);
        if (divider != null) {
            setDivider(divider);
        }
        final int dividerHeight = a.getDimensionPixelSize(1, 0);
        if (dividerHeight != 0) {
            setDividerHeight(dividerHeight);
        }
        a.recycle();
        setOrientation(LinearLayout.VERTICAL);

    }

    /**
     * 绘制竖直方向的分割线
     */
    private View drawDividersVertical() {
        // Each call appends a new divider at the current end of the children, so the call order
        // decides where it lands. If the orientation was changed away from vertical, it adds
        // nothing and returns null. Without a drawable, a gray ColorDrawable is created once and
        // reused. The height is mDividerHeight, which is 0 unless an attribute or setter supplied
        // one.
        View divider = null;
        if (getOrientation() == LinearLayout.VERTICAL) {
            divider = new ImageView(mContext);
            if (mDivider == null) {
                mDivider = new ColorDrawable(Color.GRAY);
            }
            divider.setBackground(mDivider);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDividerHeight);
            divider.setLayoutParams(params);
            addView(divider);
        }
        return divider;
    }

    /**
     * 刷新数据
     */
    private void syncDataFromAdapter() {
        // Every child is removed first, which is why the header and footer are re-added on each
        // rebuild.
        removeAllViews();
        //为header绘制分割线
        if (headerView != null) {
            addView(headerView);
            if (headerDividerEnabled) {
                headerDividerView = drawDividersVertical();
            }
        }

        if (adapter != null) {
            for (int position = 0, count = adapter.getCount(); position < count; position++) {
                final int posi = position;
                // convertView is always null, so the adapter builds a fresh view for each position
                // on every rebuild.
                View view = adapter.getView(position, null, this);

                // Only enabled positions get click handlers; disabled ones are still added to the
                // layout.
                if (adapter.isEnabled(position)) {
                    final long id = adapter.getItemId(position);
                    if (view != null) {
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    // The AdapterView argument is null because this class is not
                                    // an AdapterView; posi is the adapter position, not the child
                                    // index.
                                    onItemClickListener.onItemClick(null, v, posi, id);
                                }
                            }
                        });
                        view.setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onItemLongClickListener != null) {
                                    return onItemLongClickListener.onItemLongClick(null, v, posi, id);
                                } else {
                                    return false;
                                }
                            }

                        });
                    }
                }
                if (view != null) {
                    addView(view);
                }
                // A divider follows every position, even one whose view was null.
                drawDividersVertical();//为item之间绘制分割线
            }
        }
        //添加footer并为其绘制分割线
        if (footerView != null) {
            addView(footerView);
            drawDividersVertical();
        }
    }




    /**
     * Appends the footer at once; the next rebuild places it after the items.
     */
    public void addFooterView(View footer) {
        if (footer != null) {
            footerView = footer;
            addView(footerView);
        }
    }

    public void addHeaderView(View header) {
        if (header != null) {
            headerView = header;
            // Index 0 puts the header before any existing children without waiting for a rebuild.
            addView(headerView, 0);
        }
    }

    /**
     * Detaching from the current adapter stops a replaced adapter from triggering rebuilds of this
     * view.
     */
    protected void ensureDataSetObserverIsUnregistered() {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
    }


    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getCount() {
        if (adapter != null) {
            return adapter.getCount();
        } else {
            return 0;
        }
    }

    public Object getItemAtPosition(int position) {
        if (adapter != null) {
            return adapter.getItem(position);
        } else {
            return null;
        }
    }

    public boolean removeFooterView(View footer) {
        boolean state = false;
        // Removes only the given child; the result is true for any non-null argument.
        if (null != footer) {
            removeView(footer);
            state = true;
        }
        return state;
    }

    public boolean removeHeaderView(View header) {
        boolean state = false;
        if (null != header) {
            removeView(header);
            state = true;
        }
        return state;
    }

    public void setAdapter(ListAdapter adapter) {
        ensureDataSetObserverIsUnregistered();
        this.adapter = adapter;
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
        }
        syncDataFromAdapter();
    }

    public void setDivider(Drawable divider) {
        if (divider != null) {
            // The drawable's intrinsic height becomes the divider height. Only dividers created by
            // the next rebuild pick up the change.
            mDividerHeight = divider.getIntrinsicHeight();
        } else {
            mDividerHeight = 0;
        }
        mDivider = divider;
        requestLayout();
        invalidate();
    }

    public void setDividerHeight(int height) {
        mDividerHeight = height;
        requestLayout();
        invalidate();
    }

    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        // Disabling hides the divider already under the header; enabling again only matters when
        // the next rebuild creates a divider.
        if (headerDividerView != null && !headerDividersEnabled) {
            headerDividerView.setVisibility(GONE);
        }
        headerDividerEnabled = headerDividersEnabled;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setSelection(int position) {
        // position is a child index, which also counts header and divider views. With a header and
        // its divider, and every item view non-null, adapter item 0 is child 2 and item 3 is child
        // 8 (2 + 2 × 3). Without a header, item n is child 2n.
        getChildAt(position).setSelected(true);
    }

    /**
     * Both callbacks rebuild every child from the adapter, so even a one-item change re-creates
     * the whole list.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncDataFromAdapter();
            super.onChanged();
        }

        @Override
        public void onInvalidated() {
            syncDataFromAdapter();
            super.onInvalidated();
        }
    };
}
