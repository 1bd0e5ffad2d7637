/*
 * Binds the evaluation list screen and one included item layout, exposing the list, empty-state
 * views, and reply and comment inputs as typed fields. The root relative layout is slot 0, the
 * inner linear layout slot 1, the included item binding slot 2, and the id-mapped views slots 3 to
 * 18, for 19 slots in all. Each invalidate, pending check and execute is passed on to the included
 * binding after this binding's own step, so the parent reports pending work while its child has
 * any. No variables are accepted.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView1;

public class FragmentEvaluateListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final TextView tvAnswerCount;

    public final RelativeLayout contentLayout;

    public final TextView btnSend;

    public final ImageButton btnSubmit;

    public final EditText editComment;

    public final JeaEmptyLayout errorLayout;

    public final EditText etReply;

    public final ImageView ivEmpty;

    public final ItemEvaluateLayoutBinding itemEvaluate;

    public final View line;

    public final LinearLayout linearEdit;

    public final RelativeLayout llCenterAdd;

    public final LinearLayout llPartEvalute;

    public final PullToRefreshListView1 listView;

    public final LinearLayout llTimeEvaluate;

    public final LinearLayout llTotalEvaluate;

    private final LinearLayout rootLayout;

    public final RelativeLayout sendCommentLayout;

    public final TextView tvEmpty;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Declares that the view in slot 1 contains one include of item_evaluate_layout whose
        // binding goes to slot 2. mapBindings then creates that child binding in place of a plain
        // view.
        sIncludes.setIncludes(1, new String[] {"item_evaluate_layout"}, new int[] {2}, new int[] {R.layout.item_evaluate_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_center_add, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.ll_tiem_evaluate, 6);
        sViewsWithIds.put(R.id.ll_total_evalute, 7);
        sViewsWithIds.put(R.id.ll_part_evalute, 8);
        sViewsWithIds.put(R.id.answer_count, 9);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 10);
        sViewsWithIds.put(R.id.linear_edit, 11);
        sViewsWithIds.put(R.id.et_reply, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.send_comment_layout, 16);
        sViewsWithIds.put(R.id.edit_comment, 17);
        sViewsWithIds.put(R.id.btn_send, 18);
    }

    public FragmentEvaluateListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed here is the count of observed local fields. invalidateAll below writes 2,
        // which is 1 shifted left by this count; layouts passing 0 write 1.
        super(bindingComponent, root, 1);
        Object[] bindings
            = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.tvAnswerCount = (TextView)bindings[9];
        this.btnSend = (TextView)bindings[18];
        this.btnSubmit = (ImageButton)bindings[13];
        this.editComment = (EditText)bindings[17];
        this.errorLayout = (JeaEmptyLayout)bindings[14];
        this.etReply = (EditText)bindings[12];
        this.ivEmpty = (ImageView)bindings[5];
        this.itemEvaluate = (ItemEvaluateLayoutBinding)bindings[2];
        this.line = (View)bindings[15];
        this.linearEdit = (LinearLayout)bindings[11];
        this.llCenterAdd = (RelativeLayout)bindings[3];
        this.llPartEvalute = (LinearLayout)bindings[8];
        this.listView = (PullToRefreshListView1)bindings[10];
        this.llTimeEvaluate = (LinearLayout)bindings[6];
        this.llTotalEvaluate = (LinearLayout)bindings[7];
        this.rootLayout = (LinearLayout)bindings[1];
        // Both the inner layout and the root clear their layout tags once read. Clearing slot 0
        // means a later bind on the same root fails its tag check.
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout)bindings[0];
        this.contentLayout.setTag(null);
        this.sendCommentLayout = (RelativeLayout)bindings[16];
        // Registers the included binding as a child of this one, so its rebinds are driven through
        // this binding.
        setContainedBinding(itemEvaluate);
        this.tvEmpty = (TextView)bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        // Invalidating only the parent would leave the included item's views stale, so the child
        // is invalidated before the rebind is requested.
        itemEvaluate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because it reads another binding's own state. A child with
        // pending work keeps this method true even when this flag is 0.
        if (itemEvaluate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is executed right after this binding's flags are cleared, so one
        // pass refreshes both.
        executeBindingsOn(itemEvaluate);
    }

    public static FragmentEvaluateListBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_evaluate_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentEvaluateListBinding(bindingComponent, view);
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
