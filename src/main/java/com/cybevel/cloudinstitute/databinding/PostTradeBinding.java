/*
 * Binds the activity_post_trade layout. Plain views are located by id, and five included layouts
 * (one picture section and four trade input rows) each get a child binding of their own. The
 * parent owns those children: invalidateAll, executeBindings and hasPendingBindings all pass on to
 * all five, so one rebind of this screen also refreshes the included parts. The layout declares no
 * variables, so the parent's own work is limited to keeping its dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class PostTradeBinding extends ViewDataBinding {
    /**
     * Sized 14 to match the slot array. Only slot 1 holds include tags.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    public final EditText editDesc;
    public final EditText editTitle;
    public final ImageView imgArrow;
    public final AddPictureBinding includeAddPicture;
    public final PostTradeInputBinding includeTradeInputFirst;
    public final PostTradeInputBinding includeTradeInputFourth;
    public final PostTradeInputBinding includeTradeInputSecond;
    public final PostTradeInputBinding includeTradeInputThird;
    public final LinearLayout llContent;
    public final RelativeLayout relSchool;
    private final ScrollView scrollView;
    public final TextView tvCollegeName;
    public final TextView tvPostTradeName;
    public final View viewIndicate;
    private long mDirtyFlags = -1;

    static {
        // The view in slot 1 (llContent) holds five includes, which go into slots 2 to 6. The
        // names, slots and layout ids line up by position, so the four input rows share one layout
        // and differ only by slot.
        sIncludes.setIncludes(1, new String[]{"include_add_picture", "include_post_trade_input", "include_post_trade_input", "include_post_trade_input", "include_post_trade_input"}, new int[]{2, 3, 4, 5, 6}, new int[]{R.layout.include_add_picture, R.layout.include_post_trade_input, R.layout.include_post_trade_input, R.layout.include_post_trade_input, R.layout.include_post_trade_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTitle, 7);
        sViewsWithIds.put(R.id.editDesc, 8);
        sViewsWithIds.put(R.id.relSchool, 9);
        sViewsWithIds.put(R.id.imgArrow, 10);
        sViewsWithIds.put(R.id.tvPostTradeName, 11);
        sViewsWithIds.put(R.id.viewIndicate, 12);
        sViewsWithIds.put(R.id.tvCollegeName, 13);
    }

    public PostTradeBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 here matches the number of included bindings, and invalidateAll's flag of 32 is
        // the bit just above those five.
        super(bindingComponent, root, 5);
        // Fourteen slots: the root at 0, llContent at 1, the includes at 2 to 6 and the id-mapped
        // views at 7 to 13.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.editDesc = (EditText) bindings[8];
        this.editTitle = (EditText) bindings[7];
        this.imgArrow = (ImageView) bindings[10];
        this.includeAddPicture = (AddPictureBinding) bindings[2];
        // Registers the child as contained in this binding. Every include below is registered the
        // same way right after its cast.
        setContainedBinding(this.includeAddPicture);
        this.includeTradeInputThird = (PostTradeInputBinding) bindings[5];
        setContainedBinding(this.includeTradeInputThird);
        this.includeTradeInputSecond = (PostTradeInputBinding) bindings[4];
        setContainedBinding(this.includeTradeInputSecond);
        this.includeTradeInputFirst = (PostTradeInputBinding) bindings[3];
        setContainedBinding(this.includeTradeInputFirst);
        this.includeTradeInputFourth = (PostTradeInputBinding) bindings[6];
        setContainedBinding(this.includeTradeInputFourth);
        this.llContent = (LinearLayout) bindings[1];
        // Slots 0 and 1 were found by binding tags. Clearing the tags leaves these views untagged
        // once they are mapped.
        this.llContent.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.relSchool = (RelativeLayout) bindings[9];
        this.tvCollegeName = (TextView) bindings[13];
        this.tvPostTradeName = (TextView) bindings[11];
        this.viewIndicate = (View) bindings[12];
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static PostTradeBinding bind(View view, DataBindingComponent component) {
        // A null tag or any other tag fails here, and the exception reports the tag that was
        // found.
        if ("layout/activity_post_trade_0".equals(view.getTag())) {
            return new PostTradeBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock. An invalidateAll that runs after this
            // point leaves a new non-zero flag for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the rest of the pass runs each included
        // binding's pending work now, in this order.
        executeBindingsOn(this.includeAddPicture);
        executeBindingsOn(this.includeTradeInputFirst);
        executeBindingsOn(this.includeTradeInputSecond);
        executeBindingsOn(this.includeTradeInputThird);
        executeBindingsOn(this.includeTradeInputFourth);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 1 << 5: the first bit above the five slots passed to the superclass, used here
            // as the mark for invalidate-all.
            this.mDirtyFlags = 32;
        }
        // The children are invalidated too, so a full refresh reaches every include and not just
        // this binding.
        this.includeAddPicture.invalidateAll();
        this.includeTradeInputFirst.invalidateAll();
        this.includeTradeInputSecond.invalidateAll();
        this.includeTradeInputThird.invalidateAll();
        this.includeTradeInputFourth.invalidateAll();
        // Schedules executeBindings to run later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag is read under the lock. The children are asked outside
            // it, and the first one that is pending ends the check.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeAddPicture.hasPendingBindings() || this.includeTradeInputFirst.hasPendingBindings() || this.includeTradeInputSecond.hasPendingBindings() || this.includeTradeInputThird.hasPendingBindings() || this.includeTradeInputFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }
}
