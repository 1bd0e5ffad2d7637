/*
 * Binds the square-topic activity layout to typed views and to a nested TopicHeaderBinding for the
 * included include_topic_header layout. The constructor maps the tree once into a 14-slot array,
 * casts views by slot and registers the nested binding as a child. invalidateAll,
 * hasPendingBindings and executeBindings then each carry the request down to that child, so the
 * pair is rebound together. No variables are declared, so a rebind only clears this level's flags
 * and rebinds the child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ActivitySquareTopicBinding  extends android.databinding.ViewDataBinding  {

        /**
         * The count of 14 matches the array size. The entry below puts the header's binding in
         * slot 1 under the view in slot 0, so the id table starts at slot 2.
         */
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
                static {
                sIncludes.setIncludes(0
                , new String[] {"include_topic_header"}
                , new int[] {1}
                , new int[] {com.cybevel.cloudinstitute.R.layout.include_topic_header});
                }
/**
 * Slots 2 to 13 go to plain views. For example, R.id.viewPager gets slot 13, which becomes
 * viewPager.
 */
private static final android.util.SparseIntArray sViewsWithIds;
                static {
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.errorLayout, 2);
                sViewsWithIds.put(R.id.scrollableLayout, 3);
                sViewsWithIds.put(R.id.include_topic_list_item, 4);
                sViewsWithIds.put(R.id.item_img_background, 5);
                sViewsWithIds.put(R.id.view_img_shadow, 6);
                sViewsWithIds.put(R.id.item_tv_topic_name, 7);
                sViewsWithIds.put(R.id.item_tv_topic_talks, 8);
                sViewsWithIds.put(R.id.etv_book_store_desc2, 9);
                sViewsWithIds.put(R.id.tvExpand, 10);
                sViewsWithIds.put(R.id.viewExpandSolid, 11);
                sViewsWithIds.put(R.id.tabs, 12);
                sViewsWithIds.put(R.id.viewPager, 13);
                }
                    // views
                    public final com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout errorLayout;
                    public final com.cybevel.cloudinstitute.view.ExpandTextView etvBookStoreDesc2;
                    public final android.widget.RelativeLayout includeTopicListItem;
                    public final android.widget.ImageView itemImgBackground;
                    public final android.widget.TextView itemTvTopicName;
                    public final android.widget.TextView itemTvTopicTalks;
                    private final android.widget.FrameLayout rootLayout;
                    public final com.lzy.widget.HeaderViewPager scrollableLayout;
                    public final com.lzy.widget.tab.PagerSlidingTabStrip tabs;
                public final com.cybevel.cloudinstitute.databinding.TopicHeaderBinding includeTopicHeader;
                    public final android.widget.TextView tvExpand;
                    public final android.view.View viewExpandSolid;
                    public final android.view.View viewImgShadow;
                    public final android.support.v4.view.ViewPager viewPager;
                    /**
                     * All bits set, so the binding is pending until the first executeBindings.
                     */
                    private long mDirtyFlags = -1L;

            public ActivitySquareTopicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One locally observed field is declared to the base class, yet onFieldChange reports no
        // change as relevant.
        super(bindingComponent, root, 1);
final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.errorLayout = (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[2];
        this.etvBookStoreDesc2 = (com.cybevel.cloudinstitute.view.ExpandTextView) bindings[9];
        this.includeTopicListItem = (android.widget.RelativeLayout) bindings[4];
        this.itemImgBackground = (android.widget.ImageView) bindings[5];
        this.itemTvTopicName = (android.widget.TextView) bindings[7];
        this.itemTvTopicTalks = (android.widget.TextView) bindings[8];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag string after mapping, so bind on the same root later throws.
        this.rootLayout.setTag(null);
        this.scrollableLayout = (com.lzy.widget.HeaderViewPager) bindings[3];
        this.tabs = (com.lzy.widget.tab.PagerSlidingTabStrip) bindings[12];
        // Slot 1 contains the nested binding object, not a view, because of the include entry.
        this.includeTopicHeader = (com.cybevel.cloudinstitute.databinding.TopicHeaderBinding) bindings[1];
        // Makes this binding the child's container, so the child's rebind requests are scheduled
        // through this one.
        setContainedBinding(this.includeTopicHeader);
        this.tvExpand = (android.widget.TextView) bindings[10];
        this.viewExpandSolid = (android.view.View) bindings[11];
        this.viewImgShadow = (android.view.View) bindings[6];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[13];
        setRootTag(root);
        invalidateAll();
        }


        /**
         * Only a view tagged with exactly this string is accepted. Otherwise a RuntimeException
         * names the tag found.
         */
        public static ActivitySquareTopicBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_square_topic_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySquareTopicBinding(bindingComponent, view);
        }
        @Override
protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this level's flags are zeroed.
        executeBindingsOn(includeTopicHeader);
        // batch finished
        }
        @Override
public void invalidateAll() {
synchronized(this) {
        // A nonzero value marks this level pending. The header is invalidated before
        // requestRebind, so one scheduled pass covers both.
        mDirtyFlags = 0x2L;
        }
        includeTopicHeader.invalidateAll();
        requestRebind();
        }
        @Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        // Reports pending work if the header is still dirty even though this level is clean.
        if (includeTopicHeader.hasPendingBindings()) {
        return true;
        }
        return false;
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
