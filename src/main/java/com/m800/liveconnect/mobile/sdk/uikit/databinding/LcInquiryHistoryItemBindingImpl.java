/*
 * Implements the history row binding, which has no data variable and only applies CustomManager
 * styling. A single dirty bit, 0x1, stands for "restyle everything": invalidateAll sets it and
 * requests a rebind, and executeBindings takes and clears it under the lock, then sets the divider
 * colour, the ripple background, the selected icon's layer list and the subtitle colour. Once that
 * pass has run, further passes do nothing until invalidateAll is called again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcInquiryHistoryItemBindingImpl extends LcInquiryHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps views that have an id but no binding expression to slots 4 to 7 of the bindings array,
    // after the root at 0 and the styled views at 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.view_label, 6);
    sViewsWithIds.put(R.id.tv_status, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits set at construction, so the first pass applies the styling.
   */
  private long mDirtyFlags = -1L;

  public LcInquiryHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fills 8 slots: the root ConstraintLayout, three styled views and the four id-only views
    // listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LcInquiryHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[6]
        );
    // Clears the tags that mapBindings used to locate the styled views and the root.
    this.divider.setTag(null);
    this.ivSelected.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSubtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, so this marks the whole row for restyling.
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

  /**
   * The layout declares no variables; this stores nothing and returns true for any id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flag in one locked step prevents an invalidateAll during the pass
      // from being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int drawableLcIconSelected = 0;
    RippleDrawable customManagerGetColorRippleWithMaskDrawableSelectableItemBg = null;

    if ((dirtyFlags & 0x1L) != 0) {
      int drawableSelectableItemBg = R.drawable.selectable_item_bg;
      // The selected-icon resource stays 0 when the bit is clear, but it is only used inside the
      // same flag check.
      drawableLcIconSelected = R.drawable.lc_icon_selected;
      customManagerGetColorRippleWithMaskDrawableSelectableItemBg = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), drawableSelectableItemBg);
    }

    if ((dirtyFlags & 0x1L) != 0) {
      ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
      // Builds the selected icon from the lc_icon_selected layer list through CustomManagerKt, so
      // the icon follows the same custom colours as the rest of the row.
      CustomManagerKt.bindLayerList(this.ivSelected, drawableLcIconSelected);
      ViewBindingAdapter.setBackground(this.mboundView0, customManagerGetColorRippleWithMaskDrawableSelectableItemBg);
      this.tvSubtitle.setTextColor(CustomManager.getColorBodyBlack());
    }
  }
}
