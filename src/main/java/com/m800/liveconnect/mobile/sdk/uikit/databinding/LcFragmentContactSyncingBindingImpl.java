/*
 * Binds the contact syncing screen: mapBindings fills four slots with the root, an included switch
 * layout, a frame container and a description text. The constructor passes these to the base
 * class, makes the switch binding a child and sets the first dirty flag. invalidateAll and
 * hasPendingBindings cover both this binding and the switch, while executeBindings takes and
 * clears only this binding's flags.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcFragmentContactSyncingBindingImpl extends LcFragmentContactSyncingBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(4);
    // The switch include sits under the root at index 0 and takes slot 1; the frame and
    // description text follow at 2 and 3.
    sIncludes.setIncludes(0,
        new String[] {"lc_binding_switch_layout"},
        new int[] {1},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_switch_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sales_force_contact_layout, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_sales_force_description, 3);
  }

  @NonNull
  private final android.view.View mboundView0;

  /**
   * All bits set at first, so a pending binding is reported until the constructor's invalidateAll
   * resets the word to 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcFragmentContactSyncingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is one more than the highest slot, 3, so the root, the include and both ids each get a
    // place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LcFragmentContactSyncingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSwitchLayoutBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Made a child before invalidateAll, which calls into the switch binding.
    setContainedBinding(this.salesForceContactSyncSwitch);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the switch dirty too, so a full refresh reaches both bindings.
    salesForceContactSyncSwitch.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding is clean; pending work in the switch still counts as pending
    // here.
    if (salesForceContactSyncSwitch.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under the lock means a change that arrives mid-pass sets the flag
      // again for the next pass.
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
  }
}
