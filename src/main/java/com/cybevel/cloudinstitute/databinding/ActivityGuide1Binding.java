/*
 * Binds the guide screen layout, pulling a BGABanner, a skip TextView and an enter Button out of a
 * RelativeLayout root. A static table maps each view id to its slot in the array that mapBindings
 * fills. The constructor casts each slot into a public field and then marks the binding dirty. The
 * other overrides only track and clear that dirty flag, since no variable is accepted.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;

public class ActivityGuide1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table that the constructor's slot reads depend on. Changing a number here means
     * changing the matching bindings[n] cast.
     */
    private static final SparseIntArray sViewsWithIds;
    public final BGABanner bannerGuideContent;
    public final Button btnGuideEnter;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final TextView tvGuideSkip;

    static {
        // Slots 1 to 3 must stay below the array size 4 passed to mapBindings, because slot 0 is
        // taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_guide_content, 1);
        sViewsWithIds.put(R.id.tv_guide_skip, 2);
        sViewsWithIds.put(R.id.btn_guide_enter, 3);
    }

    public ActivityGuide1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root at 0 plus the three table ids. Adding a view needs both a table
        // entry and a larger size, or the new slot falls outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bannerGuideContent = (BGABanner) bindings[1];
        this.btnGuideEnter = (Button) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.tvGuideSkip = (TextView) bindings[2];
        setRootTag(root);
        // Sets dirtyFlags to 1 and calls requestRebind, so the first executeBindings pass is
        // scheduled rather than run inline.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static ActivityGuide1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including a view whose tag is null.
        if ("layout/activity_guide1_0".equals(view.getTag())) {
            return new ActivityGuide1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
