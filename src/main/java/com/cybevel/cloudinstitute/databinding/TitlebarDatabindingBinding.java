/*
 * Binds titlebar_databinding. There are three variables: a click listener and two texts. Each
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings then takes a
 * snapshot of the bits and clears them under the lock, and it applies only the parts whose own
 * bit, or the 0x8 invalidate-all bit, is set. Clicks go through OnClickListenerImpl, which sends
 * each of five views to the matching listener method.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.BR;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * Binding for titlebar_databinding. Variables: listener (the five buttons' clicks), rightText and
 * titleText.
 */
public class TitlebarDatabindingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView backView;
    public final ImageView webCloseView;
    public final FrameLayout titleContainer;
    public final TextView titleTextView;
    public final TextView rightTitleView;
    public final ImageView otherView;
    public final ImageView indexView;
    public final ImageView shareView;
    public final View viewLine;
    public final RelativeLayout titleBarLayout;
    /**
     * Dirty bit 0x1; applied to five views as click handlers.
     */
    private TitleBar.OnTitleBarListener mListener;
    /**
     * Dirty bit 0x2; shown in rightTitleView.
     */
    private CharSequence mRightText;
    /**
     * Dirty bit 0x4; shown in titleTextView.
     */
    private CharSequence mTitleText;
    /**
     * Bits: 0x1 listener, 0x2 rightText, 0x4 titleText, 0x8 everything. The initial -1 has all of
     * them set.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.web_close_view, 2);
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.right_title_view, 5);
        sViewsWithIds.put(R.id.other_view, 6);
        sViewsWithIds.put(R.id.index_view, 7);
        sViewsWithIds.put(R.id.share_view, 8);
        sViewsWithIds.put(R.id.view_line, 9);
    }

    public TitlebarDatabindingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the RelativeLayout root plus the nine views with ids registered in the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.titleBarLayout = (RelativeLayout) bindings[0];
        this.titleBarLayout.setTag(null);
        this.backView = (ImageView) bindings[1];
        this.webCloseView = (ImageView) bindings[2];
        this.titleContainer = (FrameLayout) bindings[3];
        this.titleTextView = (TextView) bindings[4];
        this.rightTitleView = (TextView) bindings[5];
        this.otherView = (ImageView) bindings[6];
        this.indexView = (ImageView) bindings[7];
        this.shareView = (ImageView) bindings[8];
        this.viewLine = (View) bindings[9];
        setRootTag(root);
        // Sets only 0x8, which every mask in executeBindings includes. The first pass therefore
        // applies the listener and both texts, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type fails with a ClassCastException at the cast. Unknown ids fall
        // through and return false.
        switch (variableId) {
            case BR.listener:
                setListener((TitleBar.OnTitleBarListener) variable);
                return true;
            case BR.rightText:
                setRightText((CharSequence) variable);
                return true;
            case BR.titleText:
                setTitleText((CharSequence) variable);
                return true;
        }
        return false;
    }

    public void setListener(TitleBar.OnTitleBarListener listener) {
        // The field is written before the bit is set, so the pass triggered by the bit reads the
        // new value.
        this.mListener = listener;
        synchronized (this) {
            // Marks only the listener as dirty; the texts are left alone on the next pass unless
            // they are dirty as well.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public TitleBar.OnTitleBarListener getListener() {
        return mListener;
    }

    public void setRightText(CharSequence rightText) {
        this.mRightText = rightText;
        synchronized (this) {
            // For example, flags of 0x0 become 0x2, so the next pass runs only the 0xa block and
            // resets the text of rightTitleView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightText);
        super.requestRebind();
    }

    public CharSequence getRightText() {
        return mRightText;
    }

    public void setTitleText(CharSequence titleText) {
        this.mTitleText = titleText;
        synchronized (this) {
            // Bit 0x4 selects the 0xc block, which updates titleTextView alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    public CharSequence getTitleText() {
        return mTitleText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock. A setter that runs after this point sets
            // its bit again and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all five handlers wrap the same listener.
        TitleBar.OnTitleBarListener listener = mListener;
        // 0x9 means the listener bit 0x1 or full invalidation 0x8. For example, after setListener
        // alone dirtyFlags is 0x1, and only this block runs.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null listener, of returns null, which clears the click handler of each view.
            // webCloseView and titleContainer get no handler here.
            backView.setOnClickListener(OnClickListenerImpl.of(listener, 0));
            indexView.setOnClickListener(OnClickListenerImpl.of(listener, 1));
            otherView.setOnClickListener(OnClickListenerImpl.of(listener, 2));
            rightTitleView.setOnClickListener(OnClickListenerImpl.of(listener, 3));
            shareView.setOnClickListener(OnClickListenerImpl.of(listener, 4));
        }
        // 0xa means the rightText bit 0x2 or 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            rightTitleView.setText(mRightText);
        }
        // 0xc means the titleText bit 0x4 or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            titleTextView.setText(mTitleText);
        }
    }

    public static TitlebarDatabindingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view inflated from titlebar_databinding; any other view throws before a
        // binding is built.
        if (!"layout/titlebar_databinding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitlebarDatabindingBinding(bindingComponent, view);
    }

    /** Calls the listener method for one button: back, index, other, right or share. */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Listener that clicks are forwarded to. It is never null, because of refuses a null
         * listener.
         */
        private final TitleBar.OnTitleBarListener value;
        /**
         * 0 back, 1 index, 2 other, 3 right; any other value means share.
         */
        private final int button;

        private OnClickListenerImpl(TitleBar.OnTitleBarListener value, int button) {
            this.value = value;
            this.button = button;
        }

        static OnClickListenerImpl of(TitleBar.OnTitleBarListener value, int button) {
            // Returns null rather than wrapping a null listener, so a cleared listener removes the
            // click handler instead of installing one with nothing to call.
            return value == null ? null : new OnClickListenerImpl(value, button);
        }

        @Override
        public void onClick(View v) {
            switch (button) {
                case 0: value.onBackClick(v); break;
                case 1: value.onIndexClick(v); break;
                case 2: value.onOtherClick(v); break;
                case 3: value.onRightClick(v); break;
                // The default branch also covers 4, so any unexpected code ends up as a share
                // click.
                default: value.onShareClick(v); break;
            }
        }
    }
}
