package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LcDialogSelectCallerIdBindingImpl extends LcDialogSelectCallerIdBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  private long mDirtyFlags = -1L;
  public LcDialogSelectCallerIdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three bound views: index 0 is the root, 1 the untagged TextView and 2 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LcDialogSelectCallerIdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A null slot passes null to the superclass, and the setTag call on the RecyclerView below
    // would then throw.
    super(bindingComponent, root, 0, bindings[2] == null ? null : (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find each view, so they don't leak into app
    // code.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.rvCallerIdList.setTag(null);
    setRootTag(root);
    // Starts with every flag set, so the colours are applied on the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; it stands for the whole layout since no variables exist.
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
    // Reads and clears the flags under the lock so an invalidate that arrives during binding is
    // kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
    this.mboundView1.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(rvCallerIdList, true);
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
    // The layout declares no variables, so nothing is stored, yet true is always returned.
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
