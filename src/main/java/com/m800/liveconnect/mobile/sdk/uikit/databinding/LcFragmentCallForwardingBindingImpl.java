/*
 * Concrete binding for the call-forwarding layout. The constructor maps six slots from the root
 * view, passes four of them to the parent, and registers the included toolbar binding as a child
 * before marking itself dirty. The only work on a rebind is setting the forward-to content text
 * color from CustomManager, and it runs only while dirty bit 0x1 is set. invalidateAll sets that
 * bit and executeBindings clears it. Lifecycle, invalidation and pending-binding calls are also
 * forwarded to the toolbar child, so the two stay in step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentCallForwardingBindingImpl extends LcFragmentCallForwardingBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in the mapped array: the toolbar include takes slot 2, nested under the root view
    // in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
    // These IDs fill slots 3 to 5. Slots 0 and 1 are found by their binding tags instead of by ID.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sw_call_forward, 3);
    sViewsWithIds.put(R.id.layout_forward_to, 4);
    sViewsWithIds.put(R.id.tv_forward_to_title, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView01;

  @Nullable
  private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;

  /**
   * Starts with every bit set, so the binding reads as pending from the moment it exists. The
   * constructor's invalidateAll then narrows this to 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcFragmentCallForwardingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks root and fills the array by slot index; that array feeds the private
      // constructor.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LcFragmentCallForwardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.Switch) bindings[3]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // The tags that were used to find these views are cleared once the views are held in fields.
    this.mboundView01.setTag(null);
    this.tvForwardToContent.setTag(null);
    setRootTag(root);
    // Queues the first pass, so the text color is applied even though callers set nothing.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment, not an OR: any leftover bits are replaced by the one bit that
        // executeBindings checks.
        mDirtyFlags = 0x1L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own dirty bits are checked first, under the lock; the toolbar child is
        // asked only when they are clear.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local observable fields are tracked here (count 0), so no change is ever reported.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; every id is accepted and reported as set.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing inside one lock means a concurrent invalidateAll either happens
      // before and is consumed by this pass, or happens after and leaves a bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        tvForwardToContent.setTextColor(CustomManager.getColorBodyBlack());
    }
    // The toolbar's bindings run on every pass, even when this binding had no dirty bits.
    executeBindingsOn(mboundView0);
  }
}
