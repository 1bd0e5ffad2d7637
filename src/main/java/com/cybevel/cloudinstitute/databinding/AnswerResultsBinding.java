/*
 * Holds typed references to the views of the answer-results layout and passes binding work on to
 * one nested ResultCorrect100Binding. The static block records which resource id belongs to which
 * slot of a 37-entry array, and where the included layout sits. The constructor has mapBindings
 * fill that array from the inflated tree, then casts each slot to its field. The layout declares
 * no variables, so invalidateAll, executeBindings and hasPendingBindings each deal with this
 * object's own flag under a lock and then defer to the include.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class AnswerResultsBinding extends ViewDataBinding {
    /**
     * Sized to the 37 binding slots; only parent slot 1 gets an include entry, set in the static
     * block.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(37);
    private static final SparseIntArray sViewsWithIds;
    public final JeaEmptyLayout emptyLayout;
    public final RelativeLayout contentFrame;
    public final ImageView rateImage;
    public final ImageView shareImage;
    public final TextView signUpText;
    public final View answerResultLine;
    public final View resultLine;
    public final LinearLayout cardLayout;
    public final LinearLayout comintLayout;
    public final RecyclerView contentList;
    public final LinearLayout parseLayout;
    private final LinearLayout childLayout;
    public final ImageView picResult;
    public final ImageView picResult2;
    public final ResultCorrect100Binding correctResultInclude;
    public final LinearLayout rootLayout;
    public final RelativeLayout allLayout;
    public final RelativeLayout pastLayout;
    public final RecyclerView sheetList;
    public final ScrollView contentScroll;
    public final RelativeLayout anchorLayout;
    public final TextView allText;
    public final TextView betaCoinsText;
    public final TextView betaCoins1Text;
    public final TextView comint1Text;
    public final TextView comint11Text;
    public final TextView comint2Text;
    public final TextView comint3Text;
    public final TextView comint4Text;
    public final TextView comint5Text;
    public final TextView comint6Text;
    public final TextView menuText;
    public final TextView pastText;
    public final TextView time1Text;
    public final TextView time2Text;
    public final TextView titleText;
    public final ImageView backImage;
    /**
     * -1 sets every bit, so the binding counts as pending until its first pass; executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1;

    public AnswerResultsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the local field count. Across these classes, a count of 0, 1 or 2
        // goes with an invalidateAll flag of 1, 2 or 4.
        super(bindingComponent, root, 1);
        // Walks the tree once and returns 37 slots: 0 is the root, 1 the tagged child layout, 2
        // the included binding object, and 3 to 36 the views found through sViewsWithIds. A cast
        // below throws ClassCastException if the layout puts another view type at one of those
        // ids.
        Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.emptyLayout = (JeaEmptyLayout) bindings[36];
        this.contentFrame = (RelativeLayout) bindings[9];
        this.rateImage = (ImageView) bindings[23];
        this.shareImage = (ImageView) bindings[7];
        this.signUpText = (TextView) bindings[6];
        this.answerResultLine = (View) bindings[35];
        this.resultLine = (View) bindings[32];
        this.cardLayout = (LinearLayout) bindings[27];
        this.comintLayout = (LinearLayout) bindings[13];
        this.contentList = (RecyclerView) bindings[28];
        this.parseLayout = (LinearLayout) bindings[29];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the string that bind() matched. Calling bind() again on this
        // root therefore sees null and throws.
        this.rootLayout.setTag((Object) null);
        this.childLayout = (LinearLayout) bindings[1];
        // This view is tagged only because it hosts the include stored in slot 2.
        this.childLayout.setTag((Object) null);
        this.picResult = (ImageView) bindings[26];
        this.picResult2 = (ImageView) bindings[24];
        this.correctResultInclude = (ResultCorrect100Binding) bindings[2];
        // Links the include to this binding so its rebind requests are routed through this one.
        setContainedBinding(this.correctResultInclude);
        this.allLayout = (RelativeLayout) bindings[30];
        this.pastLayout = (RelativeLayout) bindings[33];
        this.sheetList = (RecyclerView) bindings[25];
        this.contentScroll = (ScrollView) bindings[8];
        this.anchorLayout = (RelativeLayout) bindings[3];
        this.allText = (TextView) bindings[31];
        this.betaCoinsText = (TextView) bindings[11];
        this.betaCoins1Text = (TextView) bindings[12];
        this.comint1Text = (TextView) bindings[14];
        this.comint11Text = (TextView) bindings[15];
        this.comint2Text = (TextView) bindings[16];
        this.comint3Text = (TextView) bindings[17];
        this.comint4Text = (TextView) bindings[18];
        this.comint5Text = (TextView) bindings[19];
        this.comint6Text = (TextView) bindings[20];
        this.menuText = (TextView) bindings[10];
        this.pastText = (TextView) bindings[34];
        this.time1Text = (TextView) bindings[21];
        this.time2Text = (TextView) bindings[22];
        this.titleText = (TextView) bindings[5];
        this.backImage = (ImageView) bindings[4];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static AnswerResultsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this exact string. Any other tag, null included,
        // reaches the throw, and the message shows that tag.
        if ("layout/activity_answer_results1_0".equals(view.getTag())) {
            return new AnswerResultsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Parent slot 1 holds layout_result_correct_100 and its binding goes into slot 2, which is
        // why slots in sViewsWithIds start at 3.
        sIncludes.setIncludes(1, new String[]{"layout_result_correct_100"}, new int[]{2}, new int[]{R.layout.layout_result_correct_100});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce1_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_singup, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.sv_content, 8);
        sViewsWithIds.put(R.id.fl_content, 9);
        sViewsWithIds.put(R.id.tv_menu1, 10);
        sViewsWithIds.put(R.id.tv_beta_coins, 11);
        sViewsWithIds.put(R.id.tv_beta_coins1, 12);
        sViewsWithIds.put(R.id.ll_comint, 13);
        sViewsWithIds.put(R.id.tv_comint1, 14);
        sViewsWithIds.put(R.id.tv_comint11, 15);
        sViewsWithIds.put(R.id.tv_comint2, 16);
        sViewsWithIds.put(R.id.tv_comint3, 17);
        sViewsWithIds.put(R.id.tv_comint4, 18);
        sViewsWithIds.put(R.id.tv_comint5, 19);
        sViewsWithIds.put(R.id.tv_comint6, 20);
        sViewsWithIds.put(R.id.tv_time1, 21);
        sViewsWithIds.put(R.id.tv_time2, 22);
        sViewsWithIds.put(R.id.iv_rate, 23);
        sViewsWithIds.put(R.id.pic_result2, 24);
        sViewsWithIds.put(R.id.rv_sheet_content, 25);
        sViewsWithIds.put(R.id.pic_result, 26);
        sViewsWithIds.put(R.id.ll_card, 27);
        sViewsWithIds.put(R.id.ll_content, 28);
        sViewsWithIds.put(R.id.ll_parse, 29);
        sViewsWithIds.put(R.id.rl_all, 30);
        sViewsWithIds.put(R.id.tv_all, 31);
        sViewsWithIds.put(R.id.line_result, 32);
        sViewsWithIds.put(R.id.rl_past, 33);
        sViewsWithIds.put(R.id.tv_past, 34);
        sViewsWithIds.put(R.id.line_answer_result, 35);
        sViewsWithIds.put(R.id.error_layout, 36);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock means a concurrent invalidateAll is either
        // consumed now or left set for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This layout binds nothing itself, so the pass only runs the include's pending work.
        executeBindingsOn(this.correctResultInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The include is invalidated before the rebind request, so the coming pass refreshes it
        // fully too.
        this.correctResultInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags win. Only when they are 0 does the result come from the include.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.correctResultInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
