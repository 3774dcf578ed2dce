/*
 * Resolves the send-email layout into its binding. mapBindings collects the root and twelve views
 * with ids into a 13-slot array, and the constructor casts slots 1 to 12 into the superclass
 * fields in order. The layout has no variables or expressions, so the only state is a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentLiveConnectSendEmailBindingImpl extends FragmentLiveConnectSendEmailBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor: slot 1 is the recycler view,
    // slot 2 the set-font button, and slots 3 to 12 the EmailOtherFontButton views.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.recycler_view, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_set_font, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_bold, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_italic, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_underline, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_strikethrough, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_align_left, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_align_center, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_align_right, 9);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_insert_bullets, 10);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_insert_numbers, 11);
    // A new view with an id needs the next slot here, a count raised to match in mapBindings, and
    // a matching cast and constructor argument.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.action_insert_link, 12);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentLiveConnectSendEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root at slot 0 plus the twelve entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentLiveConnectSendEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run in slot order from 1 to 12, which here is also the superclass parameter order.
    // A view of the wrong class at any id fails with ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailTextFontButton) bindings[2]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[3]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[4]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[5]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[6]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[7]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[8]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[9]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[10]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[11]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.EmailOtherFontButton) bindings[12]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // The plain tag on the root is cleared, and setRootTag then attaches this binding to the root
    // for DataBindingUtil.getBinding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flag at 0x1L and requests the first rebind.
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
      // A nonzero value means a rebind was requested and has not run yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no view updates to make, so a pass only resets the flag that hasPendingBindings
    // reports.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions: the views only carry ids.
  }
}
