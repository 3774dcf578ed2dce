package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcDialogTextviewBindingImpl extends LcDialogTextviewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;
  public LcDialogTextviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two bound views: index 0 is the LinearLayout root and 1 is tvMsg.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LcDialogTextviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // tvMsg is null if slot 1 is empty, which makes the setTag call below throw.
    super(bindingComponent, root, 0, bindings[1] == null ? null : (android.widget.TextView) bindings[1]
        );

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvMsg.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the text colour is set on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One flag, 0x1, covers the whole layout because there are no variables to track.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swaps the flags out atomically, so any change raised during binding schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
    this.tvMsg.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
    }
  }

  /**
   * Sets the variable value
   *
   * @param variableId id of the variable to set
   * @param variable variable value
   * @return {@code true} if the variable is set, {@code false} if not.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, yet this always reports the variable as set.
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Called when a variable is bound. This allows for observing e.g. {@link androidx.lifecycle.LiveData}.
   *
   * @param localFieldId The id of the field being bound.
   * @param object The object that has the property.
   * @param fieldId the field id.
   * @return {@code true} if changes to {@code object} should cause the binding
   * to be invalidated; otherwise {@code false} such that changes to {@code object}
   * will be ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

}
