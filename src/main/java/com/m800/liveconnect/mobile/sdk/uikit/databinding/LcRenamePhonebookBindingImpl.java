/*
 * Concrete binding for the rename-phonebook dialog. It maps six views into a slot array and passes
 * four of them to the parent. On each dirty pass it builds three shape drawables from
 * CustomManager colours and wraps each in a ripple. It applies them as backgrounds to the cancel
 * button, the OK button and the inner container, and sets the cancel text colour. A single dirty
 * bit, set by invalidateAll and cleared under the lock in executeBindings, decides whether a pass
 * does anything.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcRenamePhonebookBindingImpl extends LcRenamePhonebookBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 4 and 5 hold views found by id. Slots 0 to 3 (two layouts and two buttons) are found
    // through binding tags.
    sViewsWithIds.put(R.id.et_phonebook_topic, 4);
    sViewsWithIds.put(R.id.tv_topic_count, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  public LcRenamePhonebookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LcRenamePhonebookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The slot order differs from the parameter order: cancel comes from slot 3 and OK from slot
      // 2.
      super(bindingComponent, root, 0
          , (Button) bindings[3]
          , (Button) bindings[2]
          , (EditText) bindings[4]
          , (TextView) bindings[5]
          );
    // The binding tags have served mapBindings, so they are cleared from both buttons and both
    // layouts.
    this.btnRenameCancel.setTag(null);
    this.btnRenameOk.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Starting dirty makes the first pass paint all three backgrounds.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step keeps an invalidate made during the pass from
      // being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RippleDrawable mboundView1Background = null;
    RippleDrawable colorRippleWithDrawable = null;
    RippleDrawable colorRippleWithDrawable1 = null;
    // Locals stay null or 0 when the bit is clear, and the apply step below is skipped under the
    // same test.
    int ViewHelperConvertDpToPx10 = 0;
    GradientDrawable colorShape = null;
    GradientDrawable colorShape1 = null;
    GradientDrawable colorShape2 = null;

    if ((dirtyFlags & 0x1L) != 0) {
        // One pixel value, converted from 1dp, is computed once and shared by all three shapes.
        ViewHelperConvertDpToPx10 = ViewHelper.convertDpToPx(1.0F);
        colorShape = CustomManager.getColorShape(R.drawable.btn_space_profile_edittext, CustomManager.getColorWhite(), ViewHelperConvertDpToPx10, CustomManager.getColorBackgroundLight());
        colorShape1 = CustomManager.getColorShape(R.drawable.btn_negative, CustomManager.getColorWhite(), ViewHelperConvertDpToPx10, CustomManager.getColorBodyBlack());
        // The OK shape takes its last colour from the transparent resource, read through
        // btnRenameOk's context, while the other two use CustomManager colours.
        colorShape2 = CustomManager.getColorShape(R.drawable.btn_alert_dialog_lightblue, CustomManager.getColorLightGrey(), ViewHelperConvertDpToPx10, getColorFromResource(btnRenameOk, R.color.transparent));

        // Every ripple uses body black, so all three pressed states share one colour.
        mboundView1Background = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), colorShape);
        colorRippleWithDrawable1 = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), colorShape1);
        colorRippleWithDrawable = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), colorShape2);
    }
    // Values are all built before any view is touched, so a failure while building leaves the
    // views unchanged.
    if ((dirtyFlags & 0x1L) != 0) {
        ViewBindingAdapter.setBackground(this.btnRenameCancel, colorRippleWithDrawable1);
        this.btnRenameCancel.setTextColor(CustomManager.getColorBodyBlack());
        ViewBindingAdapter.setBackground(this.btnRenameOk, colorRippleWithDrawable);
        ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
