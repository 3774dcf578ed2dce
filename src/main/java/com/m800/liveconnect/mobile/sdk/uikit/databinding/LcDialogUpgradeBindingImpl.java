package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcDialogUpgradeBindingImpl extends LcDialogUpgradeBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // tv_title has an id but no binding expressions, so it is found by id at slot 5 and not
    // through a binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 5);
  }
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  private long mDirtyFlags = -1L;
  public LcDialogUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 is the CardView root, 1 to 4 are tagged views and 5 is tv_title, found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LcDialogUpgradeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass: ivBanner 1, ivClose 4, tvContactSales 3, tvMessage 2,
    // tvTitle 5.
    super(bindingComponent, root, 0, bindings[1] == null ? null : (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , bindings[4] == null ? null : (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , bindings[3] == null ? null : (android.widget.TextView) bindings[3]
        , bindings[2] == null ? null : (android.widget.TextView) bindings[2]
        , bindings[5] == null ? null : (android.widget.TextView) bindings[5]
        );
    // tvTitle is left out of the setTag calls because it carries no binding tag; it was found by
    // id.
    this.ivBanner.setTag(null);
    this.ivClose.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.tvContactSales.setTag(null);
    this.tvMessage.setTag(null);
    setRootTag(root);
    // All flags set so images, ripples and colours are applied on the first pass.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and reset under the lock, so an invalidate during binding survives into the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int drawableResUpgrade = 0;
    android.graphics.drawable.RippleDrawable colorRippleWithMask = null;
    if ((dirtyFlags & 0x1L) != 0) {
        drawableResUpgrade = R.drawable.upgrade;
        int drawableResCustom = R.drawable.selectable_item_bg;
        // Icon colour at 0.4 is used to make the ripple over the selectable background; the same
        // drawable instance goes to both ivClose and tvContactSales.
        colorRippleWithMask = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), drawableResCustom);
    }
    // The values are computed and then applied under the same single flag, so both blocks always
    // run together.
    if ((dirtyFlags & 0x1L) != 0) {
        com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.ivBanner, drawableResUpgrade);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivClose, colorRippleWithMask);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvContactSales, colorRippleWithMask);
        this.tvContactSales.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        this.tvMessage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        // image tinting needs SDK level 21
        if (getBuildSdkInt() >= 21) {
          this.ivClose.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
        }
    }
  }

  /**
   * Sets the variable value
   *
   * @param variableId id of the variable to set
   * @param variable variable value
   * @return {@code true} if the variable is set, {@code false} if not.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables; this always returns true.
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Called when a variable is bound. This allows for observing e.g. {@link androidx.lifecycle.LiveData}.
   *
   * @param localFieldId The id of the field being bound.
   * @param object The object that has the property.
   * @param fieldId the field id.
   * @return {@code true} if changes to {@code object} should cause the binding
   * to be invalidated; otherwise {@code false} such that changes to {@code object}
   * will be ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

}
