/*
 * Finds the loading dialog's two views, the root LinearLayout and a TextView, and on each full
 * invalidation colours the text with CustomManager's body-black colour. Its single dirty bit 0x1
 * is set only by invalidateAll, which the constructor calls so the first scheduled pass applies
 * the colour.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcDialogLoadingBindingImpl extends LcDialogLoadingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Both views are private because the parent type exposes no fields; slot 0 is the root and slot
   * 1 the text.
   */
  private final LinearLayout mboundView0;
  private final TextView mboundView1;

  /**
   * -1 reads as pending until invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcDialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LcDialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, consistent with onFieldChange returning false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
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
      // Nonzero flags, including the starting -1, mean a pass is due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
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
    // Reads and clears together under the lock, so a concurrent invalidateAll is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

      this.mboundView1.setTextColor(CustomManager.getColorBodyBlack());
    }
  }


}
