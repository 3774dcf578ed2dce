/*
 * Connects the call screen's inflated view tree to the fields of FragmentCallBinding, including
 * fourteen nested bindings for included sub-layouts. The two static tables tell mapBindings which
 * slot of a 36-entry array each view fills: the root in slot 0, id-bearing views in slots 1 to 21,
 * and included layouts in slots 22 to 35. The constructor hands those slots to the superclass and
 * registers each nested binding as contained. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding and then pass the call on to the fourteen nested
 * bindings, so one rebind pass here also refreshes them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.ZoomLayout;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.LiveConnectLocalVideoFloatingView;
import com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

/**
 * Declares no binding variables and no observable fields, so its work is slot mapping plus passing
 * calls on to the nested bindings.
 */
public class FragmentCallBindingImpl extends FragmentCallBinding {

  /**
   * Describes the 14 included layouts: the slot of the parent that holds them, the array slot each
   * fills, and which layout resource each is, by position in three parallel arrays.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  /**
   * Maps each view id in the layout to its slot in the bindings array; a view whose id is not
   * listed here is not captured into any field.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(36);
    // The three arrays are parallel, so entry k of the names, slots and layout ids describes the
    // same include. For example, the first entry, layout_call_action_bottom_drawer, lands in slot
    // 22 and is cast to LayoutCallActionBottomDrawerBinding; changing one array means changing all
    // three at the same position.
    sIncludes.setIncludes(0,
        new String[] {"layout_call_action_bottom_drawer", "layout_call_incoming_panel", "layout_call_middle_view_background", "layout_call_middle_view_fps", "layout_call_middle_view_info", "layout_call_middle_view_join", "layout_call_middle_view_share_screen", "layout_call_top_view_engagement", "layout_call_top_view_info", "layout_call_top_view_multiple_info", "layout_call_top_view_upgrade", "layout_call_transfer_bottom_drawer", "lc_call_keypad", "lc_video_call_enable_warning_bubble_layout"},
        new int[] {22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_action_bottom_drawer, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_incoming_panel, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_background, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_fps, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_join, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_middle_view_share_screen, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_engagement, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_multiple_info, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_top_view_upgrade, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_call_transfer_bottom_drawer, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_call_keypad, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_video_call_enable_warning_bubble_layout});
    // Slots 1 to 21 must agree with the bindings[] indices and casts in the private constructor,
    // e.g. barrier1 in slot 1 is read back as a Barrier.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.barrier1, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cl_auto_popup_call, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.fl_action_bottom_drawer, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.fl_bt_call_debug, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.fl_transfer_bottom_drawer, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline1, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline2, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline3, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline4, 9);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_display_participant_list_land, 10);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_event_loading_progress, 11);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.lc_call_button_group_dim, 12);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.lc_call_end_dim, 13);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.lc_call_view, 14);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.lc_local_video_floating, 15);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.lc_surface_remote_view, 16);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rl_display_participant_list_land, 17);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rl_event_loading, 18);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_participants_list, 19);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_auto_popup_msg, 20);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.zl_surface_remote_view, 21);
  }

  /**
   * The root view from slot 0, kept so its layout tag can be cleared during construction.
   */
  @NonNull
  private final android.view.View mboundView0;

  /**
   * Bit set of pending work, read and written only under this object's monitor; -1L marks
   * everything dirty before construction ends, invalidateAll narrows it to 0x1L, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  /**
   * Walks the view tree under root with the two static tables to fill a 36-slot array, then
   * delegates; 36 is one more than the highest slot used, 35.
   */
  public FragmentCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  /**
   * The 0 is the count of observable local fields, which is why onFieldChange has nothing to
   * track. Arguments follow the superclass's parameter order, not slot order: slots 12 and 13,
   * both plain Views, come after include slots 22 to 33, so each cast must match whatever sits in
   * the slot it names.
   */
  private FragmentCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Barrier) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (FrameLayout) bindings[3]
        , (FloatingActionButton) bindings[4]
        , (FrameLayout) bindings[5]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (Guideline) bindings[8]
        , (Guideline) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (ProgressBar) bindings[11]
        , (LayoutCallActionBottomDrawerBinding) bindings[22]
        , (LayoutCallIncomingPanelBinding) bindings[23]
        , (LayoutCallMiddleViewBackgroundBinding) bindings[24]
        , (LayoutCallMiddleViewFpsBinding) bindings[25]
        , (LayoutCallMiddleViewInfoBinding) bindings[26]
        , (LayoutCallMiddleViewJoinBinding) bindings[27]
        , (LayoutCallMiddleViewShareScreenBinding) bindings[28]
        , (LayoutCallTopViewEngagementBinding) bindings[29]
        , (LayoutCallTopViewInfoBinding) bindings[30]
        , (LayoutCallTopViewMultipleInfoBinding) bindings[31]
        , (LayoutCallTopViewUpgradeBinding) bindings[32]
        , (LayoutCallTransferBottomDrawerBinding) bindings[33]
        , (View) bindings[12]
        , (View) bindings[13]
        , (LcCallKeypadBinding) bindings[34]
        , (ConstraintLayout) bindings[14]
        , (LiveConnectLocalVideoFloatingView) bindings[15]
        , (LiveConnectSurfaceViewRenderer) bindings[16]
        , (LcVideoCallEnableWarningBubbleLayoutBinding) bindings[35]
        , (RelativeLayout) bindings[17]
        , (RelativeLayout) bindings[18]
        , (RecyclerView) bindings[19]
        , (TextView) bindings[20]
        , (ZoomLayout) bindings[21]
        );
    // Clears the tag that mapBindings used to locate the root; setRootTag below stores this
    // binding on the root instead.
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Marks each nested binding as owned by this one, so a rebind request from a nested binding is
    // routed up to this binding and runs inside its executeBindings.
    setContainedBinding(this.layoutCallActionBottomDrawer);
    setContainedBinding(this.layoutCallIncomingPanel);
    setContainedBinding(this.layoutCallMiddleViewBackground);
    setContainedBinding(this.layoutCallMiddleViewFps);
    setContainedBinding(this.layoutCallMiddleViewInfo);
    setContainedBinding(this.layoutCallMiddleViewJoin);
    setContainedBinding(this.layoutCallMiddleViewShareScreen);
    setContainedBinding(this.layoutCallTopViewEngagement);
    setContainedBinding(this.layoutCallTopViewInfo);
    setContainedBinding(this.layoutCallTopViewMultipleInfo);
    setContainedBinding(this.layoutCallTopViewUpgrade);
    setContainedBinding(this.layoutCallTransferBottomDrawer);
    setContainedBinding(this.lcCallKeypad);
    setContainedBinding(this.lyEnableCameraTips);
    // Stores this binding on the root view so DataBindingUtil lookups on that view find it.
    setRootTag(root);
    // Schedules the first bind pass; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  /**
   * Sets the flag under the lock, then invalidates each nested binding before making a single
   * requestRebind for the whole tree.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    layoutCallActionBottomDrawer.invalidateAll();
    layoutCallIncomingPanel.invalidateAll();
    layoutCallMiddleViewBackground.invalidateAll();
    layoutCallMiddleViewFps.invalidateAll();
    layoutCallMiddleViewInfo.invalidateAll();
    layoutCallMiddleViewJoin.invalidateAll();
    layoutCallMiddleViewShareScreen.invalidateAll();
    layoutCallTopViewEngagement.invalidateAll();
    layoutCallTopViewInfo.invalidateAll();
    layoutCallTopViewMultipleInfo.invalidateAll();
    layoutCallTopViewUpgrade.invalidateAll();
    layoutCallTransferBottomDrawer.invalidateAll();
    lcCallKeypad.invalidateAll();
    lyEnableCameraTips.invalidateAll();
    requestRebind();
  }

  /**
   * Reads this binding's flag under the lock but checks the nested bindings outside it, in the
   * same order as invalidateAll, returning at the first one that still has work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutCallActionBottomDrawer.hasPendingBindings()) {
      return true;
    }
    if (layoutCallIncomingPanel.hasPendingBindings()) {
      return true;
    }
    if (layoutCallMiddleViewBackground.hasPendingBindings()) {
      return true;
    }
    if (layoutCallMiddleViewFps.hasPendingBindings()) {
      return true;
    }
    if (layoutCallMiddleViewInfo.hasPendingBindings()) {
      return true;
    }
    if (layoutCallMiddleViewJoin.hasPendingBindings()) {
      return true;
    }
    if (layoutCallMiddleViewShareScreen.hasPendingBindings()) {
      return true;
    }
    if (layoutCallTopViewEngagement.hasPendingBindings()) {
      return true;
    }
    if (layoutCallTopViewInfo.hasPendingBindings()) {
      return true;
    }
    if (layoutCallTopViewMultipleInfo.hasPendingBindings()) {
      return true;
    }
    if (layoutCallTopViewUpgrade.hasPendingBindings()) {
      return true;
    }
    if (layoutCallTransferBottomDrawer.hasPendingBindings()) {
      return true;
    }
    if (lcCallKeypad.hasPendingBindings()) {
      return true;
    }
    if (lyEnableCameraTips.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any id, because the layout has no variables to hold the
    // value.
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Hands the same owner to each nested binding after setting it here, so all fourteen follow the
   * lifecycle that gates this binding's deferred rebinds.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutCallActionBottomDrawer.setLifecycleOwner(lifecycleOwner);
    layoutCallIncomingPanel.setLifecycleOwner(lifecycleOwner);
    layoutCallMiddleViewBackground.setLifecycleOwner(lifecycleOwner);
    layoutCallMiddleViewFps.setLifecycleOwner(lifecycleOwner);
    layoutCallMiddleViewInfo.setLifecycleOwner(lifecycleOwner);
    layoutCallMiddleViewJoin.setLifecycleOwner(lifecycleOwner);
    layoutCallMiddleViewShareScreen.setLifecycleOwner(lifecycleOwner);
    layoutCallTopViewEngagement.setLifecycleOwner(lifecycleOwner);
    layoutCallTopViewInfo.setLifecycleOwner(lifecycleOwner);
    layoutCallTopViewMultipleInfo.setLifecycleOwner(lifecycleOwner);
    layoutCallTopViewUpgrade.setLifecycleOwner(lifecycleOwner);
    layoutCallTransferBottomDrawer.setLifecycleOwner(lifecycleOwner);
    lcCallKeypad.setLifecycleOwner(lifecycleOwner);
    lyEnableCameraTips.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * No observable fields are registered, so no change notification can be acted on.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  /**
   * Takes and clears the dirty flags under the lock; the local copy is not read again, because the
   * only work is running each nested binding's pending pass in the fixed order below.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(layoutCallActionBottomDrawer);
    executeBindingsOn(layoutCallIncomingPanel);
    executeBindingsOn(layoutCallMiddleViewBackground);
    executeBindingsOn(layoutCallMiddleViewFps);
    executeBindingsOn(layoutCallMiddleViewInfo);
    executeBindingsOn(layoutCallMiddleViewJoin);
    executeBindingsOn(layoutCallMiddleViewShareScreen);
    executeBindingsOn(layoutCallTopViewEngagement);
    executeBindingsOn(layoutCallTopViewInfo);
    executeBindingsOn(layoutCallTopViewMultipleInfo);
    executeBindingsOn(layoutCallTopViewUpgrade);
    executeBindingsOn(layoutCallTransferBottomDrawer);
    executeBindingsOn(lcCallKeypad);
    executeBindingsOn(lyEnableCameraTips);
  }
}
