/*
 * Exposes the views of the smart-learning settings layout as typed fields: its radio groups, point
 * seek bars, counter row, buttons and empty-state layout. The constructor maps the tree once into
 * a 20-slot array, the root plus 19 ids, and casts each slot into its field. Dirty flags guarded
 * by this object's lock track whether a rebind is pending. No variables or observed fields exist,
 * so a rebind only clears the flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivitySmartLearningSettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers are not in field order. For example, R.id.seek_bar_one gets slot 7, so
     * seekBarOne reads bindings[7], and R.id.btn_start gets slot 17.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_up_down, 1);
        sViewsWithIds.put(R.id.radio_group_flow, 2);
        sViewsWithIds.put(R.id.radio_group_one, 3);
        sViewsWithIds.put(R.id.rb_seek_0, 4);
        sViewsWithIds.put(R.id.rb_seek_1, 5);
        sViewsWithIds.put(R.id.rb_seek_2, 6);
        sViewsWithIds.put(R.id.seek_bar_one, 7);
        sViewsWithIds.put(R.id.radio_group_two, 8);
        sViewsWithIds.put(R.id.rb_two_seek_0, 9);
        sViewsWithIds.put(R.id.rb_two_seek_1, 10);
        sViewsWithIds.put(R.id.rb_two_seek_2, 11);
        sViewsWithIds.put(R.id.rb_two_seek_3, 12);
        sViewsWithIds.put(R.id.seek_bar_two, 13);
        sViewsWithIds.put(R.id.ll_answer_count, 14);
        sViewsWithIds.put(R.id.tv_answer_count, 15);
        sViewsWithIds.put(R.id.hint, 16);
        sViewsWithIds.put(R.id.btn_start, 17);
        sViewsWithIds.put(R.id.btn_superlearing, 18);
        sViewsWithIds.put(R.id.error_layout, 19);
    }

    // views
    public final android.widget.Button btnStart;
    public final android.widget.Button btnSuperlearing;
    public final JeaEmptyLayout errorLayout;
    public final android.widget.TextView hint;
    public final android.widget.LinearLayout llAnswerCount;
    private final android.widget.RelativeLayout rootLayout;
    public final com.cybevel.cloudinstitute.view.NewFlowRadioGroup radioGroupFlow;
    public final android.widget.RadioGroup radioGroupOne;
    public final android.widget.RadioGroup radioGroupTwo;
    public final android.widget.RadioButton rbSeek0;
    public final android.widget.RadioButton rbSeek1;
    public final android.widget.RadioButton rbSeek2;
    public final android.widget.RadioButton rbTwoSeek0;
    public final android.widget.RadioButton rbTwoSeek1;
    public final android.widget.RadioButton rbTwoSeek2;
    public final android.widget.RadioButton rbTwoSeek3;
    public final com.cybevel.cloudinstitute.view.PointSeekBar seekBarOne;
    public final com.cybevel.cloudinstitute.view.PointSeekBar seekBarTwo;
    public final android.widget.TextView tvAnswerCount;
    public final android.widget.TextView tvUpDown;
    /**
     * Every bit is set at first, so hasPendingBindings is true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySmartLearningSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero locally observed fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        // 20 entries cover slot 0 for the root plus slots 1 through 19 from the table. A view
        // missing from the tree leaves its slot null and its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnStart = (android.widget.Button) bindings[17];
        this.btnSuperlearing = (android.widget.Button) bindings[18];
        this.errorLayout = (JeaEmptyLayout) bindings[19];
        this.hint = (android.widget.TextView) bindings[16];
        this.llAnswerCount = (android.widget.LinearLayout) bindings[14];
        // The root here is a RelativeLayout. If the inflated root is of another type, this cast
        // throws ClassCastException during construction.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping has read it. Binding the same root again then
        // fails the tag check in bind.
        this.rootLayout.setTag(null);
        this.radioGroupFlow = (com.cybevel.cloudinstitute.view.NewFlowRadioGroup) bindings[2];
        this.radioGroupOne = (android.widget.RadioGroup) bindings[3];
        this.radioGroupTwo = (android.widget.RadioGroup) bindings[8];
        this.rbSeek0 = (android.widget.RadioButton) bindings[4];
        this.rbSeek1 = (android.widget.RadioButton) bindings[5];
        this.rbSeek2 = (android.widget.RadioButton) bindings[6];
        this.rbTwoSeek0 = (android.widget.RadioButton) bindings[9];
        this.rbTwoSeek1 = (android.widget.RadioButton) bindings[10];
        this.rbTwoSeek2 = (android.widget.RadioButton) bindings[11];
        this.rbTwoSeek3 = (android.widget.RadioButton) bindings[12];
        this.seekBarOne = (com.cybevel.cloudinstitute.view.PointSeekBar) bindings[7];
        this.seekBarTwo = (com.cybevel.cloudinstitute.view.PointSeekBar) bindings[13];
        this.tvAnswerCount = (android.widget.TextView) bindings[15];
        this.tvUpDown = (android.widget.TextView) bindings[1];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Leaves the flags nonzero and schedules the first rebind.
        invalidateAll();
    }


    /**
     * Throws a RuntimeException unless the view's tag equals this exact string. A null tag also
     * fails and is printed as "null".
     */
    public static ActivitySmartLearningSettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_smart_learning_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartLearningSettingBinding(bindingComponent, view);
    }

    /**
     * Takes and zeroes the flags in one locked step. No view is updated because nothing is bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }

    /**
     * Writes 0x1, which replaces the initial all-ones value but still reads as pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the lock that writers use, so it sees the latest request.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable ids are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
