/*
 * Exposes the title, time and two tip text views of the answer sheet header, resolved once from
 * the inflated tree. The constructor fills a five-slot array through the id table, casts each slot
 * to its field and registers itself on the root; bind rejects roots whose tag is not this
 * layout's. setVariable and onFieldChange return false for every input, so the dirty flag only
 * records that a rebind was requested.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class FragmentDoExameAnswerSheetHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    public final TextView tvDotime;

    public final TextView tvTipsContent;

    public final TextView tvTipsTitle;

    public final TextView tvTitle;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        // Slot numbers follow the order of the ids listed here, 1 to 4, and must match the casts
        // in the constructor: slot 2 is read as tvDotime.
        sViewsWithIds.put(R.id.tv_dotime, 2);
        sViewsWithIds.put(R.id.tv_tips_title, 3);
        sViewsWithIds.put(R.id.tv_tips_content, 4);
    }

    public FragmentDoExameAnswerSheetHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings
            = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tvDotime = (TextView)bindings[2];
        this.tvTipsContent = (TextView)bindings[4];
        this.tvTipsTitle = (TextView)bindings[3];
        this.tvTitle = (TextView)bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has run, because invalidateAll leaves the
        // flag at 1 and only executeBindings writes 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentDoExameAnswerSheetHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_do_exame_answer_sheet_head_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentDoExameAnswerSheetHeadBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
