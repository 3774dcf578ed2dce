/*
 * Implements the native-contact dialog binding. It has no variables, so its only state is a single
 * dirty bit, 0x1, which invalidateAll sets. When that bit is set, executeBindings builds a shape
 * and ripple background for each button from CustomManager colors and sets each button's text
 * color. The construction order matters: each ripple wraps a shape built just before it, so every
 * shape exists before it is passed on.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcHandleNativeContactDialogBindingImpl extends LcHandleNativeContactDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids have no expressions; registering them gives them slots 3 to 6, after the tagged
    // views in slots 0 to 2.
    sViewsWithIds.put(R.id.iv_image, 3);
    sViewsWithIds.put(R.id.custom_title, 4);
    sViewsWithIds.put(R.id.tv_native_contact_message, 5);
    sViewsWithIds.put(R.id.ll_button_group, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LcHandleNativeContactDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the size of the bindings array, one slot for each index from 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LcHandleNativeContactDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The upgrade button is in slot 1 and the cancel button in slot 2; the arguments follow the
    // parent constructor's parameter order, not the slot order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.btnNativeContactCancel.setTag(null);
    this.btnNativeContactUpgrade.setTag(null);
    // The root ConstraintLayout has no public field, so it is kept privately in order to clear its
    // tag.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit that executeBindings checks, so setting it schedules a full restyle.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.GradientDrawable btnNegativeColor = null;
    android.graphics.drawable.RippleDrawable drawableColor = null;
    android.graphics.drawable.GradientDrawable btnAlertDialogBlueAndColorSecondaryAndLcHandleNativeContactDialogBtnUpgradeStrokeWidthAndViewHelperConvertDpToPxColorValueAndColorTransparent = null;
    android.graphics.drawable.RippleDrawable drawableGradientDrawableAndColorBodyBlackColor1 = null;

    // Builds the cancel button's ripple from a body-black color and a btn_negative shape, which
    // takes white, a 1dp value converted to pixels and body-black. Builds the upgrade button's
    // ripple from a btn_alert_dialog_blue shape, which takes the secondary color, the same 1dp
    // value and the transparent color resource.
    if ((dirtyFlags & 0x1L) != 0) {
      btnNegativeColor = CustomManager.getColorShape(R.drawable.btn_negative,CustomManager.getColorWhite(),ViewHelper.convertDpToPx(1f),CustomManager.getColorBodyBlack());
      drawableColor = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(),btnNegativeColor);
      btnAlertDialogBlueAndColorSecondaryAndLcHandleNativeContactDialogBtnUpgradeStrokeWidthAndViewHelperConvertDpToPxColorValueAndColorTransparent = CustomManager.getColorShape(R.drawable.btn_alert_dialog_blue,CustomManager.getColorSecondary(),ViewHelper.convertDpToPx(1f),getColorFromResource(btnNativeContactUpgrade, com.m800.liveconnect.mobile.sdk.uikit.R.color.transparent));
      drawableGradientDrawableAndColorBodyBlackColor1 = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(),btnAlertDialogBlueAndColorSecondaryAndLcHandleNativeContactDialogBtnUpgradeStrokeWidthAndViewHelperConvertDpToPxColorValueAndColorTransparent);
    }

    // This check uses the same bit as the previous block, so the drawables are applied only in the
    // same pass that creates them and are never null here.
    if ((dirtyFlags & 0x1L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNativeContactCancel, drawableColor);
      this.btnNativeContactCancel.setTextColor(CustomManager.getColorBodyBlack());
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNativeContactUpgrade, drawableGradientDrawableAndColorBodyBlackColor1);
      this.btnNativeContactUpgrade.setTextColor(CustomManager.getColorWhite());
    }
  }

  /**
   * Starts with every bit set, so bindings report as pending until the constructor's invalidateAll
   * replaces the mask with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
