/*
 * Builds a ToolbarMediaPagerBinding from toolbar_media_pager. mapBindings places the root Toolbar
 * in slot 0 and the four id-matched views in slots 1 to 4, and the private constructor passes them
 * to the parent in its field order. A single dirty flag is the only mutable state: invalidateAll
 * sets it in the constructor and executeBindings clears it. There are no variables or observed
 * fields, so rebinding changes no view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ToolbarMediaPagerBindingImpl extends ToolbarMediaPagerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the bindings array, not the order of the parent's parameters.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_back, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.v_unread_count, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_sender_profile, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_share_media, 4);
  }

  private long mDirtyFlags = -1L;

  public ToolbarMediaPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ToolbarMediaPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked mapping: v_unread_count in slot 2 is passed last as vUnreadCount, while
    // iv_share_media in slot 4 is passed second as ivShareMedia.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[0]
        , (android.view.View) bindings[2]
        );
    // toolbar is the root here, so clearing its tag clears the root's.
    this.toolbar.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first executeBindings once all fields are in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Any nonzero value counts; invalidateAll only ever writes 0x1.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and reset in one locked step.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
  }
}
