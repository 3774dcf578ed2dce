/*
 * Binds the engagement panel layout and colors it from shared color getters. It sets the button
 * color, a solid background on the LinearLayout root, and the text color of both texts. The
 * constructor gathers the four bound views into an array, stores them, and calls invalidateAll to
 * set the single dirty bit and request a rebind. executeBindings then takes and clears the flags
 * under the lock and applies all four settings when that bit was set. With no variables or
 * observed fields, only invalidateAll marks this binding dirty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutWhatsappEngagementPanelBindingImpl extends LayoutWhatsappEngagementPanelBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Null means no view is looked up by id alone; every slot comes from the layout's binding
    // markers.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutWhatsappEngagementPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 is the root, 1 the title, 2 the content and 3 the button, as the private
    // constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutWhatsappEngagementPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the marker tags used to locate bound views, leaving each of these views with a null
    // tag.
    this.btnSendTemplate.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvContent.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Called last because the rebind it schedules reads every view field set above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, so one bit stands for all four color settings at once.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under one lock keeps an invalidation that arrives mid-pass
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnSendTemplate, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        // The background color is wrapped into a drawable because the background setter takes a
        // Drawable, not a color int.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        this.tvContent.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
        this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
