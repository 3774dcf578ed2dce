/*
 * Binds the SMS-tag layout's root, its included search bar and two views with ids, without any
 * expressions of its own. mapBindings fills four slots and builds the search bar's binding in slot
 * 1. The constructor then makes this binding its container, so the include's rebind requests route
 * through here. invalidateAll and hasPendingBindings cover the include as well as mDirtyFlags, and
 * executeBindings clears the flags before running the include's pending bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcFragmentInsertSmsTagBindingImpl extends LcFragmentInsertSmsTagBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The search bar is included under the root (slot 0) and bound into slot 1.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"lc_search_bar"},
        new int[] {1},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
    // The ids take slots 2 and 3 because slot 1 is claimed by the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tab_layout, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_pager, 3);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LcFragmentInsertSmsTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LcFragmentInsertSmsTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds a binding, not a view, hence the cast to LcSearchBarBinding.
    super(bindingComponent, root, 0
        , (LcSearchBarBinding) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding as the search bar's container before the first invalidateAll runs.
    setContainedBinding(this.searchBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Cascades the invalidation so the search bar rebinds in the same pass as this binding.
    searchBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports true while the search bar still has work pending, even if this binding's own flags
    // are clear.
    if (searchBar.hasPendingBindings()) {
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
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids; the search bar is executed with it.
    executeBindingsOn(searchBar);
  }
}
