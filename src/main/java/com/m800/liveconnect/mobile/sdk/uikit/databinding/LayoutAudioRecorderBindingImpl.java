/*
 * Concrete binding that locates the recorder's views and colors the background image, timer and
 * indication text from CustomManager. Views with no binding expression are found through
 * sViewsWithIds by resource id. The rest are reached through tags that the constructor then
 * clears. mapBindings puts both kinds into one array of 8 slots. Bit 0x1 means a full refresh: the
 * constructor sets it, and executeBindings applies the three colors and clears it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutAudioRecorderBindingImpl extends LayoutAudioRecorderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each id-only view to its slot: iv_recorder to 4, iv_recorder_icon to 5,
    // framelayout_cancel to 6 and v_cancel_panel_bg to 7. Slots 0 to 3 hold the container and the
    // views that carry expressions.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_recorder, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_recorder_icon, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.framelayout_cancel, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.v_cancel_panel_bg, 7);
  }

  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutAudioRecorderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots in all: four tagged views plus the four found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutAudioRecorderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order. For example, the second argument, ivRecorder, comes
    // from slot 4, while the chronometer comes from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.Chronometer) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[7]
        );
    // Only the tagged views in slots 0 to 3 are cleared; the id-mapped views in slots 4 to 7 are
    // left as found.
    this.ivRecorderBackground.setTag(null);
    this.recordTimeStamp.setTag(null);
    this.recorderContainer.setTag(null);
    this.tvIndication.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guards mDirtyFlags against the read-and-reset in executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and true comes back for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, this never marks the binding dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing together means a rebind requested mid-pass leaves its own bit for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x1L) != 0) {

        // image tinting needs API 21
        if (getBuildSdkInt() >= 21) {

            this.ivRecorderBackground.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
        }
        // The timer text takes the secondary color, while the indication text below takes
        // CustomManager's body-black color.
        this.recordTimeStamp.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        this.tvIndication.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
