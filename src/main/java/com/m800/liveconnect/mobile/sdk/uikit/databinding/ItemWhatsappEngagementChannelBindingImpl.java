/*
 * Wires up the channel row views and colours them from CustomManager: the channel, phone and
 * status text colours, and the divider's background drawn from a colour. The constructor maps five
 * views by their layout tags, passes them to the parent, clears those tags and marks the binding
 * dirty. executeBindings swaps the dirty flags for zero under the lock and applies the colours
 * when bit 0x1 was set. With no variables and no observed fields, invalidateAll is the only way to
 * trigger a repaint.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ItemWhatsappEngagementChannelBindingImpl extends ItemWhatsappEngagementChannelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every bound view carries a binding tag, so no id-only lookup table is needed.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * A nonzero value means colours are pending; the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1;
  public ItemWhatsappEngagementChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 and the four tagged children at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemWhatsappEngagementChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        );
    // Root ConstraintLayout, held only so its tag can be cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvChannel.setTag(null);
    this.tvPhone.setTag(null);
    this.tvStatus.setTag(null);
    // Clears the lookup tags once each view has been captured.
    this.viewDivider.setTag(null);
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing together under the lock keeps a concurrent invalidateAll from being
      // dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      this.tvChannel.setTextColor(CustomManager.getColorTitleBlack());
      this.tvPhone.setTextColor(CustomManager.getColorSubBlack());
      this.tvStatus.setTextColor(CustomManager.getColorPurpleDark());
      // The divider gets its colour as a drawable background rather than a tint, using the same
      // colour as the phone text.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorSubBlack()));
    }
  }
}
