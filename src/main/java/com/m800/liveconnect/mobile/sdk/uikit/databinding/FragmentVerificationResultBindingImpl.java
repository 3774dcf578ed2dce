/*
 * Builds the verification-result binding. Following sViewsWithIds, mapBindings walks the inflated
 * tree and fills a seven-slot array with the root at 0 and the six id'd views at 1 to 6. The
 * private constructor casts slots 1 to 6 in order into the parent's fields, keeps and untags the
 * root, attaches this binding to it and marks all dirty. Because the layout has no variables or
 * expressions, a rebind only clears the dirty bit.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentVerificationResultBindingImpl extends FragmentVerificationResultBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slots must match the casts in the private constructor. For example, slot 3 is read as
    // the edit-text layout and slot 4 as the ImageView, so swapping indices between views of
    // different types throws ClassCastException.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_fail, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_success, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_display_name_layout, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_verification_result, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_description, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_verification_result, 6);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentVerificationResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus six id'd views, so it is larger than the highest slot, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentVerificationResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so the dirty bit is set and a rebind requested only once all fields exist.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
  }
}
