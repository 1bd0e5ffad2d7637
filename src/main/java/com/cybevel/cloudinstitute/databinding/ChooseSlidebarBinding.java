/*
 * Holds the views of a search-and-index screen: a search icon, a search EditText with a delete
 * image, an IndexableLayout, and two FrameLayouts for content and progress. bind() checks the
 * root's layout tag before construction. The constructor fills 7 slots from mapBindings (the root
 * plus six ids) and triggers the first rebind. setVariable and onFieldChange refuse everything,
 * and executeBindings only clears dirtyFlags, so nothing in this class writes to the views;
 * callers work on the fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseSlidebarBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ImageView searchIcon;
   public final IndexableLayout indexList;
   public final FrameLayout progressContainer;
   public final FrameLayout frameContainer;
   public final EditText searchEdit;
   public final ImageView deleteImage;
   private final LinearLayout rootLayout;
   /**
    * Begins at -1L so the binding counts as dirty before its first pass.
    */
   private long dirtyFlags = -1L;

   public ChooseSlidebarBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Seven slots: 0 is the root, then the icon, delete image, edit, index layout, content frame
      // and progress frame at 1 to 6.
      Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);
      this.searchEdit = (EditText)bindings[3];
      this.frameContainer = (FrameLayout)bindings[5];
      this.deleteImage = (ImageView)bindings[2];
      this.searchIcon = (ImageView)bindings[1];
      this.indexList = (IndexableLayout)bindings[4];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.progressContainer = (FrameLayout)bindings[6];
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // Called from the constructor as well, so every new instance asks for a rebind once.
      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
   }

   public static ChooseSlidebarBinding bind(View view, DataBindingComponent bindingComp) {
      if(!"layout/activity_choose_slidebar_0".equals(view.getTag())) {
         // Untagged views and views from other layouts both fail this check and raise
         // RuntimeException.
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ChooseSlidebarBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.imgSearchIcon, 1);
      viewIdMap.put(R.id.imgDelete, 2);
      viewIdMap.put(R.id.editSchoolSearch, 3);
      viewIdMap.put(R.id.indexableLayout, 4);
      viewIdMap.put(R.id.frameContainer, 5);
      viewIdMap.put(R.id.progress, 6);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false for every change, since the super call registered 0 local fields to observe.
      return false;
   }
}
