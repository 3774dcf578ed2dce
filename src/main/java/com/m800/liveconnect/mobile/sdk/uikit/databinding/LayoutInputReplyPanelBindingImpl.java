/*
 * Concrete reply panel binding that colors the email row and its text from CustomManager and keeps
 * the included selector binding in step with itself. It uses two dirty bits. 0x2 is the
 * full-refresh bit set by invalidateAll, and 0x1 is set when the selector reports a change to all
 * its fields. Invalidation, pending-binding checks, the lifecycle owner and executeBindings are
 * each passed on to the selector, so the child rebinds whenever the panel does.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutInputReplyPanelBindingImpl extends LayoutInputReplyPanelBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // IncludedLayouts(4) is sized for the 4 binding slots. The include sits under the root at
    // index 0, and its binding lands in slot 3.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"layout_input_type_selector"},
            new int[] {3},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_type_selector});
    sViewsWithIds = null;
  }
  /**
   * Root LinearLayout from slot 0. It has no public field and only has its tag cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutInputReplyPanelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots 1 and 2 hold the row and text, and slot 3 holds the selector binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutInputReplyPanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 means the selector is the one observed field, with id 0, which is
    // why onFieldChange handles only case 0.
    super(bindingComponent, root, 1
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.llReplyLastEmail.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvReplyLastEmail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set, because the selector is invalidated directly on the next line instead
        // of through its 0x1 bit.
        mDirtyFlags = 0x2L;
    }
    layoutInputTypeSelector.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean panel still reports pending work if the selector has changes not yet applied.
    if (layoutInputTypeSelector.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutInputTypeSelector.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Id 0 is the selector, as registered by the local field count of 1 in the constructor.
        case 0 :
            return onChangeLayoutInputTypeSelector((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutInputTypeSelector(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding LayoutInputTypeSelector, int fieldId) {
    // Only a whole-object change (BR._all) sets 0x1. Any other field id returns false and triggers
    // no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Bit 0x1 from the selector alone does not recolor the row; only the full-refresh bit 0x2
    // does. For example, flags of 0x1 skip this block, while 0x3 runs it.
    if ((dirtyFlags & 0x2L) != 0) {

        // The row background uses CustomManager's color for the argument 0.12, and the text uses
        // the plain secondary color.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llReplyLastEmail, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.12)));
        this.tvReplyLastEmail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
    }
    // This runs outside the flag check, so the selector gets its pass even when the panel's own
    // flags are clear.
    executeBindingsOn(layoutInputTypeSelector);
  }
  /* flag mapping
      flag 0 (0x1L): layoutInputTypeSelector
      flag 1 (0x2L): null
    flag mapping end*/
}
