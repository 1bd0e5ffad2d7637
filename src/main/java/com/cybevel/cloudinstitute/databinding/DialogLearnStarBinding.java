/*
 * Binds the learn-star dialog: five star ImageViews, a close ImageButton, and a bottom
 * LinearLayout that includes the learn-star content layout as a child binding. Its one variable, a
 * click handler, can be set through setVariable or setClickHandler. executeBindings wraps that
 * handler in a reused OnClickListenerImpl, attaches it to all five stars, and then runs the child
 * binding. Pending checks, invalidation and execution are all passed on to the child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.BR;
import com.cybevel.cloudinstitute.R;

public class DialogLearnStarBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final DialogLearnStarContentBinding contentBinding;
    public final ImageButton ibClose;
    public final ImageView ivStarFive;
    public final ImageView ivStarFour;
    public final ImageView ivStarOne;
    public final ImageView ivStarThree;
    public final ImageView ivStarTwo;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;
    private View.OnClickListener mClickHandler;
    /**
     * A single wrapper is kept across passes, so a new handler only swaps the target inside it
     * instead of allocating a new object.
     */
    private DialogLearnStarBinding.OnClickListenerImpl mClickListener;
    private final LinearLayout llBottom;

    static {
        // The nine slots include slot 1 (llBottom), which holds one include; its binding goes to
        // slot 7 and is built from R.layout.dialog_learn_star_content.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"dialog_learn_star_content"}, new
                int[]{7}, new int[]{R.layout.dialog_learn_star_content});
        sViewsWithIds = new SparseIntArray();
        // Only ib_close is found by id; the stars and llBottom carry binding tags instead, which
        // is why their tags are cleared after mapping.
        sViewsWithIds.put(R.id.ib_close, 8);
    }

    public DialogLearnStarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contentBinding = (DialogLearnStarContentBinding) bindings[7];
        // Registering the included binding makes this binding its container, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.contentBinding);
        this.ibClose = (ImageButton) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llBottom = (LinearLayout) bindings[1];
        this.llBottom.setTag(null);
        this.ivStarFive = (ImageView) bindings[2];
        this.ivStarFive.setTag(null);
        this.ivStarFour = (ImageView) bindings[6];
        this.ivStarFour.setTag(null);
        this.ivStarOne = (ImageView) bindings[4];
        this.ivStarOne.setTag(null);
        this.ivStarThree = (ImageView) bindings[3];
        this.ivStarThree.setTag(null);
        this.ivStarTwo = (ImageView) bindings[5];
        this.ivStarTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included layout makes this binding report pending work even when its own flags
        // are 0.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll owns the 0x4 flag and setClickHandler owns 0x2; executeBindings tests
            // 0x6, so either flag re-applies the listeners.
            this.mDirtyFlags = 0x4L;
        }
        // Invalidating the child here keeps a full refresh of this dialog from leaving the
        // included content stale.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogLearnStarBinding.OnClickListenerImpl listenerImpl = null;

        View.OnClickListener clickHandler = this.mClickHandler;

        // For example, setClickHandler(h) sets the flags to 0x2; 0x2 & 0x6 is nonzero and h is not
        // null, so the wrapper is created or reused and init(h) returns it.
        if ((dirtyFlags & 0x6L) != 0 && clickHandler != null) {

            if (this.mClickListener == null) {
                listenerImpl = new DialogLearnStarBinding.OnClickListenerImpl();
                this.mClickListener = listenerImpl;
            } else {
                listenerImpl = this.mClickListener;
            }
            listenerImpl = listenerImpl.init(clickHandler);
        }
        // When the handler is null, this branch still runs and passes null, which removes any
        // listener the stars had.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivStarFive.setOnClickListener(listenerImpl);
            this.ivStarFour.setOnClickListener(listenerImpl);
            this.ivStarOne.setOnClickListener(listenerImpl);
            this.ivStarThree.setOnClickListener(listenerImpl);
            this.ivStarTwo.setOnClickListener(listenerImpl);
        }
        executeBindingsOn(this.contentBinding);
    }

    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public static DialogLearnStarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_learn_star_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLearnStarBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;

        public DialogLearnStarBinding.OnClickListenerImpl init(View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.clickHandler) {
            setClickHandler((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
