/*
 * Binds a comment list layout that includes a title bar layout. It holds a pull-to-refresh list,
 * an empty-state image and text, an error layout, and a bar with a comment EditText and a send
 * button. The static block registers the include so that mapBindings places its
 * TitlebarLayoutBinding in slot 1, and the constructor adopts it with setContainedBinding. The
 * child is kept in step with this binding: hasPendingBindings asks it when this binding is clean,
 * invalidateAll invalidates it too, and executeBindings runs its bindings after clearing
 * dirtyFlags.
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
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.EmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class CommentListBinding extends ViewDataBinding {
   /**
    * Sized for the same 11 slots that mapBindings fills. The include is registered against slot 0,
    * the root.
    */
   private static final IncludedLayouts includes = new IncludedLayouts(11);
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final RelativeLayout rootLayout;
   public final PullToRefreshListView listView;
   public final ImageView emptyImage;
   public final TextView emptyText;
   public final LinearLayout sendCommentLayout;
   public final TextView sendButton;
   public final EditText commentEdit;
   private final TitlebarLayoutBinding titleBarBinding;
   public final EmptyLayout errorLayout;
   public final RelativeLayout centerAddLayout;
   public final View divider;
   private long dirtyFlags = -1L;

   public CommentListBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 11 slots: root at 0, the included title bar's binding at 1, and the nine ids from
      // viewIdMap at 2 to 10.
      Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIdMap);
      this.sendButton = (TextView)bindings[10];
      this.commentEdit = (EditText)bindings[9];
      this.errorLayout = (EmptyLayout)bindings[6];
      this.emptyImage = (ImageView)bindings[3];
      this.divider = (View)bindings[7];
      this.centerAddLayout = (RelativeLayout)bindings[2];
      this.listView = (PullToRefreshListView)bindings[5];
      this.titleBarBinding = (TitlebarLayoutBinding)bindings[1];
      // Registers the included binding as a child of this one.
      this.setContainedBinding(this.titleBarBinding);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.sendCommentLayout = (LinearLayout)bindings[8];
      this.emptyText = (TextView)bindings[4];
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Reached only when this binding's own flags are clear. Pending work in the title bar alone
      // is still enough to report true.
      return this.titleBarBinding.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // The child is invalidated before requestRebind, so both bindings are dirty when the pass
      // runs.
      this.titleBarBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Runs the child's pending bindings on every pass, whatever this binding's own flags held.
      executeBindingsOn(this.titleBarBinding);
   }

   public static CommentListBinding bind(View view, DataBindingComponent bindingComp) {
      if(!"layout/activity_comment_list_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new CommentListBinding(bindingComp, view);
      }
   }

   static {
      // The include inside slot 0 is the layout named "titlebar_layout"; its binding goes to slot
      // 1 and is inflated from R.layout.titlebar_layout.
      includes.setIncludes(0, new String[]{"titlebar_layout"}, new int[]{1}, new int[]{R.layout.titlebar_layout});
      viewIdMap.put(R.id.ll_center_add, 2);
      viewIdMap.put(R.id.iv_empty, 3);
      viewIdMap.put(R.id.tv_empty, 4);
      viewIdMap.put(R.id.ll_tab11_lsv, 5);
      viewIdMap.put(R.id.error_layout, 6);
      viewIdMap.put(R.id.line, 7);
      viewIdMap.put(R.id.send_comment_layout, 8);
      viewIdMap.put(R.id.edit_comment, 9);
      viewIdMap.put(R.id.btn_send, 10);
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
