/*
 * Maps an inflated inquiry-filter-search view onto its binding and owns a nested search-bar
 * binding. mapBindings places the root in slot 0 and three id-bearing views in slots 1, 2 and 4,
 * and builds the included lc_search_bar binding into slot 3. Each call here that affects
 * rebinding, namely invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings, is
 * passed on to the search bar so both stay in step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcLayoutInquiryFilterSearchBindingImpl extends LcLayoutInquiryFilterSearchBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The search bar is an included lc_search_bar at slot 3.
    sIncludes = new IncludedLayouts(5);
    // Index 0 names the view that contains the include, the root here; slot 3 is left out of
    // sViewsWithIds because the include fills it.
    sIncludes.setIncludes(0,
        new String[] {"lc_search_bar"},
        new int[] {3},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cl_search, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_search, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_no_result, 4);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LcLayoutInquiryFilterSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LcLayoutInquiryFilterSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the search bar's container, so the search bar's rebind requests go
    // through this binding.
    setContainedBinding(this.searchBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child too, so a full rebind refreshes the search bar as well.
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
    // Reports pending work if the nested binding has any, even when this binding's own flag is
    // zero.
    if (searchBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the search bar observes with the same owner.
    searchBar.setLifecycleOwner(lifecycleOwner);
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
    // No binding expressions: the views only carry ids.
    executeBindingsOn(searchBar);
  }
}
