/*
 * Binds the schedule conference detail screen: six id-mapped views (a barrier and five text
 * buttons) and twelve included layouts, ten of one detail-item layout plus a timezone layout and a
 * toolbar. The parent holds no data of its own. Invalidation, the pending check, the lifecycle
 * owner and execution are each forwarded to the twelve child bindings in one fixed order, so the
 * whole screen refreshes as a unit.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class LcScheduleConferenceDetailBindingImpl extends LcScheduleConferenceDetailBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(19);
    // Three parallel arrays describe the includes under the root (slot 0): layout names, target
    // slots and layout ids. Entry N of each belongs together; for example, the seventh entry pairs
    // lc_schedule_conference_timezone_layout with slot 13, and the eleventh pairs toolbar with
    // slot 17. Reordering one array without the others would put a child binding into the wrong
    // slot.
    sIncludes.setIncludes(0,
        new String[] {"layout_schedule_conference_detail_item", "layout_schedule_conference_detail_item", "layout_schedule_conference_detail_item", "layout_schedule_conference_detail_item", "layout_schedule_conference_detail_item", "layout_schedule_conference_detail_item", "lc_schedule_conference_timezone_layout", "layout_schedule_conference_detail_item", "layout_schedule_conference_detail_item", "layout_schedule_conference_detail_item", "toolbar", "layout_schedule_conference_detail_item"},
        new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_timezone_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_detail_item});
    sViewsWithIds = new SparseIntArray();
    // The barrier and the five buttons take slots 1 to 6, below the include slots 7 to 18, so the
    // two ranges never overlap.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.barrier, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_add_to_calendar, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_copy_invitation, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_copy_link, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_decline, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_revoke, 6);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LcScheduleConferenceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 19 is the root, six mapped views and twelve includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private LcScheduleConferenceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 7 to 18 hold child binding objects rather than views, because mapBindings builds a
    // binding for each included layout.
    super(bindingComponent, root, 0
        , (Barrier) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[7]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[8]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[9]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[10]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[11]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[12]
        , (LcScheduleConferenceTimezoneLayoutBinding) bindings[13]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[14]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[15]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[16]
        , (ToolbarBinding) bindings[17]
        , (LayoutScheduleConferenceDetailItemBinding) bindings[18]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Registering each child as contained routes its rebind requests through this parent, so child
    // refreshes are scheduled together with the parent's.
    setContainedBinding(this.descriptionLayout);
    setContainedBinding(this.endDateLayout);
    setContainedBinding(this.endTimeLayout);
    setContainedBinding(this.invitationLayout);
    setContainedBinding(this.isCnLayout);
    setContainedBinding(this.linkLayout);
    setContainedBinding(this.llTimeZone);
    setContainedBinding(this.recipientLayout);
    setContainedBinding(this.startDateLayout);
    setContainedBinding(this.startTimeLayout);
    setContainedBinding(this.toolbar);
    setContainedBinding(this.topicLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Every child is invalidated as well, so a full refresh redraws each included layout. Their
    // rebind requests pass up to this binding and collapse into the one requestRebind below.
    descriptionLayout.invalidateAll();
    endDateLayout.invalidateAll();
    endTimeLayout.invalidateAll();
    invitationLayout.invalidateAll();
    isCnLayout.invalidateAll();
    linkLayout.invalidateAll();
    llTimeZone.invalidateAll();
    recipientLayout.invalidateAll();
    startDateLayout.invalidateAll();
    startTimeLayout.invalidateAll();
    toolbar.invalidateAll();
    topicLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent's own flag is checked first, then each child in turn. The first pending one ends
    // the check, and later children are not queried.
    if (descriptionLayout.hasPendingBindings()) {
      return true;
    }
    if (endDateLayout.hasPendingBindings()) {
      return true;
    }
    if (endTimeLayout.hasPendingBindings()) {
      return true;
    }
    if (invitationLayout.hasPendingBindings()) {
      return true;
    }
    if (isCnLayout.hasPendingBindings()) {
      return true;
    }
    if (linkLayout.hasPendingBindings()) {
      return true;
    }
    if (llTimeZone.hasPendingBindings()) {
      return true;
    }
    if (recipientLayout.hasPendingBindings()) {
      return true;
    }
    if (startDateLayout.hasPendingBindings()) {
      return true;
    }
    if (startTimeLayout.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (topicLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and stores nothing, since this binding has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The same owner is handed to all twelve children, so any lifecycle-aware data they observe
    // follows this screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    descriptionLayout.setLifecycleOwner(lifecycleOwner);
    endDateLayout.setLifecycleOwner(lifecycleOwner);
    endTimeLayout.setLifecycleOwner(lifecycleOwner);
    invitationLayout.setLifecycleOwner(lifecycleOwner);
    isCnLayout.setLifecycleOwner(lifecycleOwner);
    linkLayout.setLifecycleOwner(lifecycleOwner);
    llTimeZone.setLifecycleOwner(lifecycleOwner);
    recipientLayout.setLifecycleOwner(lifecycleOwner);
    startDateLayout.setLifecycleOwner(lifecycleOwner);
    startTimeLayout.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    topicLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No fields are observed at this level; children handle their own.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and zeroed before the children run, so an invalidateAll arriving during the
    // child passes sets the flag again and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(descriptionLayout);
    executeBindingsOn(endDateLayout);
    executeBindingsOn(endTimeLayout);
    executeBindingsOn(invitationLayout);
    executeBindingsOn(isCnLayout);
    executeBindingsOn(linkLayout);
    executeBindingsOn(llTimeZone);
    executeBindingsOn(recipientLayout);
    executeBindingsOn(startDateLayout);
    executeBindingsOn(startTimeLayout);
    executeBindingsOn(toolbar);
    // executeBindingsOn skips a child with nothing pending, and the children run in this fixed
    // order with topicLayout last.
    executeBindingsOn(topicLayout);
  }
}
