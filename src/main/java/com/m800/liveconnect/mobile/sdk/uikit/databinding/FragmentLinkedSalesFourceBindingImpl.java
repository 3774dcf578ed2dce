/*
 * Binds the linked sales fource layout, which has a RecyclerView and an included toolbar layout
 * with its own binding. The parent passes invalidation, pending checks, the lifecycle owner and
 * rebinds on to the toolbar binding, so the two stay in step. A rebind first clears the parent's
 * flag and then runs the toolbar's bindings in the same pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class FragmentLinkedSalesFourceBindingImpl extends FragmentLinkedSalesFourceBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(3);
    // The include's parent is the root at slot 0. The tag named toolbar goes to slot 2 and is
    // inflated from R.layout.toolbar.
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {2},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.recycler_view, 1);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentLinkedSalesFourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 3 slots: the root at 0, the recycler view at 1 and the toolbar binding at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentLinkedSalesFourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding as the toolbar's container, so changes inside the toolbar are rebound
    // through this parent.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The toolbar is invalidated as well, so a full rebind of this binding also refreshes the
    // included layout.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending for the parent, even when the parent's own
    // flags are clear.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so both bindings observe data under one lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The toolbar's bindings run after this binding's flags are cleared, within the same pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(toolbar);
  }
}
