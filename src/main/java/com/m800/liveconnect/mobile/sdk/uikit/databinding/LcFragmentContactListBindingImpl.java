/*
 * Binds the contact list screen, which mixes thirteen id-tagged views with four included
 * sub-layouts that each carry their own binding. mapBindings fills an 18-slot array: slot 0 is the
 * root, 1 to 13 come from sViewsWithIds and 14 to 17 from the includes, and the constructor casts
 * each slot into the base class's field order. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's own state and then pass on to
 * the four child bindings, so the children stay in step with the parent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceDisconnectBar;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class LcFragmentContactListBindingImpl extends LcFragmentContactListBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(18);
    // The three arrays line up by position, so info_bar takes slot 14 with R.layout.info_bar and
    // toolbar takes slot 17 with R.layout.toolbar.
    sIncludes.setIncludes(0,
        new String[] {"info_bar", "lc_fragment_powerby", "workspace_filter_button_item", "toolbar"},
        new int[] {14, 15, 16, 17},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_powerby, com.m800.liveconnect.mobile.sdk.uikit.R.layout.workspace_filter_button_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
    // The id table fills slots 1 to 13, leaving 14 to 17 to the includes above.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cl_sync_native_contact, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cl_sync_sf_contact, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.pb_sync_native, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_contact_list, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sf_disconnect_bar, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.swipe_refresh, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_native_contact_desc, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_native_contact_empty, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_native_contact_sync, 9);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_native_import, 10);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_no_data_layout, 11);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_sf_contact_empty, 12);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_sf_sync_btn, 13);
  }

  @NonNull
  private final android.view.View mboundView0;

  /**
   * All bits set at first, so a pending binding is reported until the constructor's invalidateAll
   * resets the word to 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcFragmentContactListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 must match the IncludedLayouts size; it is one more than the highest slot, 17, so every
    // id and include has a place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private LcFragmentContactListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's field order, not slot order: the include at slot 16
    // sits between rvContactList (slot 4) and sfDisconnectBar (slot 5), and toolbar (slot 17)
    // comes before the TextViews at 7 to 13.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (InfoBarBinding) bindings[14]
        , (LcFragmentPowerbyBinding) bindings[15]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[4]
        , (WorkspaceFilterButtonItemBinding) bindings[16]
        , (SalesForceDisconnectBar) bindings[5]
        , (SwipeRefreshLayout) bindings[6]
        , (ToolbarBinding) bindings[17]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Registers each included binding as a child, so a rebind request from a child is routed
    // through this binding.
    setContainedBinding(this.infoBar);
    setContainedBinding(this.lcPowerbyLayout);
    setContainedBinding(this.rvTypeFilter);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Must come after the children are linked and the fields set, since invalidateAll calls into
    // all four included bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks each child dirty too, so the next pass refreshes the whole tree rather than only this
    // root.
    infoBar.invalidateAll();
    lcPowerbyLayout.invalidateAll();
    rvTypeFilter.invalidateAll();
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
    // Reached only when this binding's own flags are clear; the first child with pending work
    // returns true at once.
    if (infoBar.hasPendingBindings()) {
      return true;
    }
    if (lcPowerbyLayout.hasPendingBindings()) {
      return true;
    }
    if (rvTypeFilter.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing, as this class has no field to receive a
    // variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the same owner down to each included binding so they all observe under one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    infoBar.setLifecycleOwner(lifecycleOwner);
    lcPowerbyLayout.setLifecycleOwner(lifecycleOwner);
    rvTypeFilter.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a change that lands during this pass sets the
      // flag again and is picked up on the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(infoBar);
    executeBindingsOn(lcPowerbyLayout);
    executeBindingsOn(rvTypeFilter);
    executeBindingsOn(toolbar);
  }
}
