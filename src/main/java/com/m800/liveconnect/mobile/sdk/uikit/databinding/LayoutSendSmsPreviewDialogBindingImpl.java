/*
 * Binding for the SMS-preview dialog layout. It maps the root and two id views into three slots
 * and passes the id views to the superclass. It then invalidates once. There are no variables or
 * expressions, so a rebind only clears the dirty flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutSendSmsPreviewDialogBindingImpl extends LayoutSendSmsPreviewDialogBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // option_not_show_layer takes slot 1 and option_not_show slot 2; the constructor below depends
    // on these indices.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.option_not_show_layer, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.option_not_show, 2);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutSendSmsPreviewDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutSendSmsPreviewDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is cast to CheckBox and slot 1 to LinearLayout to match the superclass parameter
    // order. Swapping either would throw ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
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
    // Returns true for any id; the value is unused.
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
      // Zeroing here ends the pending state started by the constructor's invalidateAll.
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
  }
}
