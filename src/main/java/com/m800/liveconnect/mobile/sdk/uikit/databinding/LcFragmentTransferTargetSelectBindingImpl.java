/*
 * Connects the transfer target selection layout to its binding and keeps the included search bar
 * binding in step with it. The constructor maps five slots, casts them into the superclass fields
 * and registers the search bar as a contained binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's own state and then pass the
 * call on to lySearchBar. In mDirtyFlags, bit 0x2 marks a full invalidation and bit 0x1 a change
 * reported by the search bar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcFragmentTransferTargetSelectBindingImpl extends LcFragmentTransferTargetSelectBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: the root at 0, the included search bar at 1 and the id-only views at 2 to 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"lc_search_bar"},
        new int[] {1},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.viewPager, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tabLayout, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cv_dialpad, 4);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LcFragmentTransferTargetSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LcFragmentTransferTargetSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the field order, not the slot order: slot 4 is the dialpad, 1 the
    // search bar, 3 the tab layout and 2 the view pager. The 1 is the number of observed fields.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[4]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    // Registers this binding as the container of the search bar binding.
    setContainedBinding(this.lySearchBar);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so both bindings have pending work before the rebind is
    // scheduled.
    lySearchBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (lySearchBar.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The search bar binding gets the same owner, so it observes data under the same lifecycle.
    lySearchBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Field 0 is the search bar binding. A change to all its properties (BR._all) sets bit 0x1 and
    // returns true, which asks for a rebind. Any other field or property id returns false.
    switch (localFieldId) {
      case 0 :
        if (fieldId == com.m800.liveconnect.mobile.sdk.uikit.BR._all) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock. The search bar's pending bindings run
    // afterwards through executeBindingsOn.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
    executeBindingsOn(lySearchBar);
  }
}
