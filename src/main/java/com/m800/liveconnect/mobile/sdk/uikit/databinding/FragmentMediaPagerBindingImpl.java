/*
 * Resolves fragment_media_pager into its binding. mapBindings fills a 9-slot array with the root
 * at 0, seven views with ids at slot 1 and slots 3 to 8, and the included toolbar_media_pager
 * binding at slot 2. The constructor passes these to the superclass and registers the toolbar as a
 * contained binding. Invalidation, pending checks, the lifecycle owner and rebinds are each passed
 * on to the toolbar. The layout itself has no variables, so a rebind clears its flag and then lets
 * the toolbar bind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentMediaPagerBindingImpl extends FragmentMediaPagerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(9);
    // The include hangs off slot 0 and takes slot 2, which is why the id map skips from 1 to 3.
    sIncludes.setIncludes(0,
        new String[] {"toolbar_media_pager"},
        new int[] {2},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar_media_pager});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_save, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_media_control_button_play, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_media_control_button_pause, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_media, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.epv_media_video, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.pcv_exo_player_control, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.progressbar_circular_loading, 8);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentMediaPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 9 slots: the root at 0, seven views with ids, and one include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentMediaPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarMediaPagerBinding) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[6]
        , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        );
    // Makes this binding the toolbar's container, so the toolbar's rebinds go through this
    // binding.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the plain tag on the root so that setRootTag can attach this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the toolbar here means a full refresh of this binding also refreshes the
    // included layout.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The toolbar's pending work counts as this binding's own, so one check covers both bindings.
    if (toolbar.hasPendingBindings()) {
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
    // The toolbar gets the same owner as this binding, so both observe data under one lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared first, and then the toolbar binds within the same pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
    executeBindingsOn(toolbar);
  }
}
