/*
 * Connects the transferred call log info layout to its views and its six nested bindings, and
 * tracks pending work in a bit mask of dirty flags. The constructor maps the inflated tree into
 * nine entries and hands them to the parent constructor. It then registers each nested binding as
 * contained and calls invalidateAll, so the first pass is a full rebind. invalidateAll,
 * setLifecycleOwner and hasPendingBindings each pass on to all six nested bindings.
 * executeBindings clears the flags under the object lock, sets the light background on both title
 * views on a full rebind, and then runs every nested binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentTransferredCallLogInfoBindingImpl extends LcFragmentTransferredCallLogInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are nine slots: 0 is the root LinearLayout, 1 and 2 are the title and subtitle, and 3
    // to 8 are the included layouts. setIncludes(0, ...) places all six includes inside the view
    // at index 0, and the name list follows the index list, so 3 and 4 are call log info and 5 to
    // 8 are detail rows.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
        new String[] {"lc_call_log_info", "lc_call_log_info", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
        new int[] {3, 4, 5, 6, 7, 8},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_log_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row});
    // No view is located by id alone, so no id-to-index table is needed.
    sViewsWithIds = null;
  }

  public LcFragmentTransferredCallLogInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns the nine views and included bindings that the private
    // constructor unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LcFragmentTransferredCallLogInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array order differs from field order: for example byeReason comes from index 8,
    // calledPartyInfo from 4 and callerInfo from 3.
    super(bindingComponent, root, 6
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[8]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding) bindings[4]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[5]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[7]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Marks the nested binding as contained by this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.byeReason);
    setContainedBinding(this.calledPartyInfo);
    setContainedBinding(this.callerInfo);
    // The tag was only needed to find this view while mapping, so it is cleared.
    this.llCallInfo.setTag(null);
    setContainedBinding(this.startTime);
    setContainedBinding(this.status);
    setContainedBinding(this.totalDuration);
    this.tvSubTitle.setTag(null);
    this.tvTitle.setTag(null);
    // Stores this binding on the root view so that bind and DataBindingUtil.getBinding can find it
    // again.
    setRootTag(root);
    // This runs after the mDirtyFlags initializer: the field starts as all ones, and this call
    // narrows it to 0x40, the full-rebind bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops any per-child bits; executeBindings runs every nested
        // binding anyway.
        mDirtyFlags = 0x40L;
    }
    callerInfo.invalidateAll();
    calledPartyInfo.invalidateAll();
    startTime.invalidateAll();
    totalDuration.invalidateAll();
    status.invalidateAll();
    byeReason.invalidateAll();
    // Schedules a pass instead of running it now, so several invalidations before the next frame
    // become one executeBindings call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending. After that, the nested bindings are asked one by one, and
        // the first that reports pending work ends the check.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (callerInfo.hasPendingBindings()) {
        return true;
    }
    if (calledPartyInfo.hasPendingBindings()) {
        return true;
    }
    if (startTime.hasPendingBindings()) {
        return true;
    }
    if (totalDuration.hasPendingBindings()) {
        return true;
    }
    if (status.hasPendingBindings()) {
        return true;
    }
    if (byeReason.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This binding holds no variables, so every id is accepted and nothing is stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    callerInfo.setLifecycleOwner(lifecycleOwner);
    calledPartyInfo.setLifecycleOwner(lifecycleOwner);
    startTime.setLifecycleOwner(lifecycleOwner);
    totalDuration.setLifecycleOwner(lifecycleOwner);
    status.setLifecycleOwner(lifecycleOwner);
    byeReason.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes local field ids 0 status, 1 callerInfo, 2 calledPartyInfo, 3 totalDuration, 4
    // startTime, 5 byeReason. This does not follow field declaration order. An unknown id returns
    // false, which means no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeStatus((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 1 :
        return onChangeCallerInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding) object, fieldId);
      case 2 :
        return onChangeCalledPartyInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding) object, fieldId);
      case 3 :
        return onChangeTotalDuration((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 4 :
        return onChangeStartTime((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 5 :
        return onChangeByeReason((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStatus(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Status, int fieldId) {
    // Only a whole-object change (BR._all) marks the flag. For example, a status change ORs in 0x1
    // and keeps the other bits. A change to a single property returns false. The five handlers
    // below work the same way with their own bits.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCallerInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding CallerInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCalledPartyInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding CalledPartyInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTotalDuration(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TotalDuration, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStartTime(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding StartTime, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeByeReason(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ByeReason, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives while views update sets
      // fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-rebind bit 0x40 reapplies the backgrounds, and bits 0x1 to 0x20 are not tested
    // here. The colour is read from CustomManager at this moment, so a later colour change appears
    // only after another invalidateAll.
    if ((dirtyFlags & 0x40L) != 0) {
      // The colour int is turned into a drawable by Converters.convertColorToDrawable before it is
      // set as the background.
      ViewBindingAdapter.setBackground(this.tvSubTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
      ViewBindingAdapter.setBackground(this.tvTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
    }
    // Every nested binding is run on each pass whatever the dirty bits are. executeBindingsOn
    // returns early for a binding with nothing pending.
    executeBindingsOn(callerInfo);
    executeBindingsOn(calledPartyInfo);
    executeBindingsOn(startTime);
    executeBindingsOn(totalDuration);
    executeBindingsOn(status);
    executeBindingsOn(byeReason);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): status
      flag 1 (0x2L): callerInfo
      flag 2 (0x4L): calledPartyInfo
      flag 3 (0x8L): totalDuration
      flag 4 (0x10L): startTime
      flag 5 (0x20L): byeReason
      flag 6 (0x40L): full rebind
    flag mapping end*/
}
