/*
 * Connects the views of the forward-message layout to the fields of
 * LcFragmentForwardMessageBinding, with no data expressions to evaluate. The constructor walks the
 * inflated tree once through mapBindings, which fills a 14-slot array using sViewsWithIds. It then
 * hands slots 1 to 13 to the superclass and keeps the root from slot 0. mDirtyFlags is guarded by
 * the object's monitor: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, so a scheduled rebind only resets the flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcFragmentForwardMessageBindingImpl extends LcFragmentForwardMessageBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is the root, so the count passed
    // to mapBindings is the highest slot plus one, 13 + 1 = 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_preview_message, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_more_preview_message, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_less_preview_message, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_follow_up_message, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_search, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_search, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_cancel_search, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_forward_room_select, 9);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_selected_list, 10);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.selected_list_divider, 11);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_no_result, 12);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rl_no_recent_room, 13);
  }

  @NonNull
  private final android.view.View mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to bit 0, the only flag
   * this binding uses.
   */
  private long mDirtyFlags = -1L;

  public LcFragmentForwardMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LcFragmentForwardMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the widget type of the matching superclass parameter, so the argument
    // order must follow that constructor; a view of the wrong type throws ClassCastException here.
    // The 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the tag the root carried while mapBindings located it, so the view's tag is left
    // free.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Marks the binding dirty and asks for the first rebind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with executeBindings reading and clearing the
    // flag on another thread.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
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
    // No observable fields are registered, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step, so an invalidation arriving afterwards leaves
    // the flag set for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
  }
}
