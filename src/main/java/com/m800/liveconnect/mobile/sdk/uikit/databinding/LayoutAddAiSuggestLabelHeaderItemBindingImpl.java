/*
 * Paints the header row's container and its text with the light background colour from
 * CustomManager. The constructor maps the two tagged views, passes them on, clears their tags and
 * marks the binding dirty. executeBindings then clears the flags under the lock and applies both
 * backgrounds when bit 0x1 was set. No variables or observed fields exist, so only invalidateAll
 * triggers a repaint.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutAddAiSuggestLabelHeaderItemBindingImpl extends LayoutAddAiSuggestLabelHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Nonzero means the backgrounds must be redrawn; both the initial -1 and 0x1 qualify.
   */
  private long mDirtyFlags = -1;
  public LayoutAddAiSuggestLabelHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root LinearLayout at 0 and the header text at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutAddAiSuggestLabelHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is no separate root field because slot 0 is both the root and llDetailRow.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the lookup tags; setRootTag then links the binding to the root view.
    this.llDetailRow.setTag(null);
    this.tvHeader.setTag(null);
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
    // The flags are taken and zeroed under the lock, so an invalidateAll that runs concurrently is
    // not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llDetailRow, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
      // The row and its header text both get a drawable of the same colour, so the text's
      // background matches the row's.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
    }
  }
}
