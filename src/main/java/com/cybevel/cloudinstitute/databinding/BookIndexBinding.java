/*
 * Binds activity_book_index. The constructor maps the inflated views into six slots, attaches the
 * nested header binding and schedules a first rebind. The layout declares no variables, so each
 * rebind only clears the dirty flags and then runs the contained IncludeBookHeaderBinding.
 * invalidateAll and hasPendingBindings also pass through to that header, which keeps the pending
 * state of the two bindings together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.selrovan.view.indicator.FixedIndicatorView;

/**
 * Binding for activity_book_index: the header container (tagged binding_1) holding the
 * include_book_header include, the tab indicator, the pager and the empty layout.
 */
public class BookIndexBinding extends ViewDataBinding {
    /**
     * Six slots: 0 is the root, 1 the header container, 2 the include, and 3 to 5 the views with
     * ids. setIncludes records that slot 1 holds the include_book_header layout and that its
     * binding lands in slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout headerContainer;
    public final IncludeBookHeaderBinding bookHeader;
    public final FixedIndicatorView indicator;
    public final ViewPager viewPager;
    public final JeaEmptyLayout emptyLayout;
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set. invalidateAll narrows it to 0x2, and executeBindings clears it to
     * 0.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(1, new String[]{"include_book_header"}, new int[]{2}, new int[]{R.layout.include_book_header});
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
    }

    public BookIndexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The tags on the root and the container were needed only by mapBindings, so they are
        // cleared once the views have been captured.
        this.rootLayout.setTag(null);
        this.headerContainer = (LinearLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.bookHeader = (IncludeBookHeaderBinding) bindings[2];
        // Makes this binding the container of the include, so a rebind that the header requests is
        // routed through this binding.
        setContainedBinding(this.bookHeader);
        this.indicator = (FixedIndicatorView) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        this.emptyLayout = (JeaEmptyLayout) bindings[5];
        setRootTag(root);
        // Marks this binding dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, because it is only ever run through
        // executeBindingsOn in executeBindings.
        bookHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own flags are 0, the header decides the answer, so a dirty header
        // still makes this return true.
        return bookHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings inside this pass rather than on a schedule of its
        // own.
        executeBindingsOn(bookHeader);
    }

    public static BookIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_book_index carries this tag. Any other view, or a
        // view with no tag, throws before a binding is constructed.
        if (!"layout/activity_book_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookIndexBinding(bindingComponent, view);
    }
}
