/*
 * Concrete binding for the direct-call panel that tints both call buttons with CustomManager's
 * icon color. The constructor maps three views from the root, clears their tags and calls
 * invalidateAll, which marks dirty bit 0x1 and requests a rebind. executeBindings later consumes
 * that bit and applies the tints. The layout declares no variables or observable fields, so that
 * bit is the only trigger.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutChatroomDirectCallPanelBindingImpl extends LayoutChatroomDirectCallPanelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1 before any binding
   * runs.
   */
  private long mDirtyFlags = -1L;

  public LayoutChatroomDirectCallPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 3 views: index 0 is the root LinearLayout, 1 the audio button and 2 the
    // video button, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutChatroomDirectCallPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (LinearLayout) bindings[0]
        );
    this.btAudioCall.setTag(null);
    this.btVideoCall.setTag(null);
    this.chatroomDirectCallLayout.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    // With no declared variables, every id is reported as set and nothing is stored.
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
    // Snapshot and clear the flags under the lock, so an invalidateAll from another thread during
    // tinting schedules a fresh pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        BindingAdaptersKt.setDrawableTint(this.btAudioCall, CustomManager.getColorIcon());
        BindingAdaptersKt.setDrawableTint(this.btVideoCall, CustomManager.getColorIcon());
    }
  }
}
