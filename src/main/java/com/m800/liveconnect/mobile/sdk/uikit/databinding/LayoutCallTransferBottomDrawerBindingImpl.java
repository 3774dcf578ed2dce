/*
 * Binds the call transfer bottom drawer, which holds no views of its own beyond the root and
 * includes the bottom sheet layout. The static include table makes mapBindings build a
 * LayoutCallTransferBottomSheetBinding in slot 1, which the constructor stores and registers as
 * contained. Every lifecycle step is then passed down: invalidateAll invalidates the sheet,
 * hasPendingBindings also asks the sheet, executeBindings runs the sheet's bindings, and
 * setLifecycleOwner hands the owner to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutCallTransferBottomDrawerBindingImpl extends LayoutCallTransferBottomDrawerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Space for two slots; the include under root index 0 goes to slot 1, built from the bottom
    // sheet layout by that name.
    sIncludes = new IncludedLayouts(2);
    sIncludes.setIncludes(0,
      new String[] {"layout_call_transfer_bottom_sheet"},
      new int[] {1},
      new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_transfer_bottom_sheet});
    // No id map is needed: the include is the only thing collected besides the root.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutCallTransferBottomDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the included sheet binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutCallTransferBottomDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LayoutCallTransferBottomSheetBinding) bindings[1]
        );
    // Registers the sheet as a contained child of this binding, before the root is tagged and the
    // first invalidateAll reaches the sheet.
    setContainedBinding(this.layoutCallTransferBottomSheet);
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
    // Invalidating the child too means one call marks both layouts dirty before the single rebind
    // request.
    layoutCallTransferBottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this layout or the included sheet still has dirty flags.
    if (layoutCallTransferBottomSheet.hasPendingBindings()) {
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

  /**
   * Clears this layout's flags, then has executeBindingsOn run the sheet's pending bindings in the
   * same pass.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
    executeBindingsOn(layoutCallTransferBottomSheet);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included sheet gets the same owner, so both bindings use one lifecycle.
    layoutCallTransferBottomSheet.setLifecycleOwner(lifecycleOwner);
  }
}
