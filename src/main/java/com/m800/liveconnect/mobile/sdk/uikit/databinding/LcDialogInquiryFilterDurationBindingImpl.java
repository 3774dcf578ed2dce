/*
 * Builds the duration filter dialog binding from a five-slot view array and, on each full
 * invalidation, styles its buttons and error text from CustomManager. The cancel button gets a
 * ripple over a shape drawable built from btn_negative with white, 1 dp converted to pixels and
 * the body-black colour. The confirm button gets a ready-made selector drawable. Its one dirty
 * bit, 0x1, is set only by invalidateAll, so the colours are re-read each time that method is
 * called.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcDialogInquiryFilterDurationBindingImpl extends LcDialogInquiryFilterDurationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The duration field is matched by id into slot 4, and every other view comes from its binding
    // tag.
    sViewsWithIds.put(R.id.et_duration, 4);
  }
  private final LinearLayout mboundView0;

  /**
   * -1 reads as pending until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcDialogInquiryFilterDurationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LcDialogInquiryFilterDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 3 cancel, 2 confirm, 4 duration field, 1 error text, 0 root LinearLayout; there are
    // no observed local fields.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (LiveConnectEditTextLayout) bindings[4]
        , (TextView) bindings[1]
        );
    // Only the tag-mapped views are cleared, and etDuration is left as it is.
    this.btnCancel.setTag(null);
    this.btnConfirm.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvError.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the same lock that executeBindings uses for its read-and-clear.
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
    // Takes and clears the flags together, so an invalidateAll during the pass sets the bit again
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GradientDrawable colorShape = null;
    RippleDrawable colorRippleWithDrawable = null;
    // Both drawables stay null unless bit 0x1 is set, and the setters below run under the same
    // test, so a null is never applied.
    boolean jigJagVal = (dirtyFlags & 0x1L) != 0;
    if (jigJagVal) {

      // outlined cancel button shape wrapped in a ripple
      colorShape = CustomManager.getColorShape(R.drawable.btn_negative, CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0F), CustomManager.getColorBodyBlack());
      // The ripple uses the same body-black colour as the shape and the cancel text.
      colorRippleWithDrawable = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), colorShape);
    }
    if ((dirtyFlags & 0x1L) != 0) {

      ViewBindingAdapter.setBackground(this.btnCancel, colorRippleWithDrawable);
      this.btnCancel.setTextColor(CustomManager.getColorBodyBlack());
      // The confirm background comes ready-made from CustomManager, unlike the cancel one built
      // above.
      ViewBindingAdapter.setBackground(this.btnConfirm, CustomManager.getDrawableSelectorDialogPositiveButton());
      this.tvError.setTextColor(CustomManager.getColorAlert());
    }
  }


}
