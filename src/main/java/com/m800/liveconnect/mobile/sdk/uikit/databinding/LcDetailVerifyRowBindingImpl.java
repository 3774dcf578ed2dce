/*
 * Implements the verify row binding by locating its eight views, then applying fixed styling once
 * per invalidation: selectable backgrounds on the three action icons, a layer-list drawable on the
 * verified icon, a divider background and text colours for the type and value labels. No variables
 * or observable fields feed it, so its single dirty bit 0x1 is set only by invalidateAll. The
 * constructor calls invalidateAll so the first scheduled pass applies the styles, and because
 * colours are read from CustomManager at bind time, another invalidateAll re-reads them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcDetailVerifyRowBindingImpl extends LcDetailVerifyRowBinding {

  /**
   * Both this and sViewsWithIds are null: the row has no included layouts and no views matched by
   * id, so every view comes from its binding tag.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // divider view
  private final View mboundView7;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcDetailVerifyRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 8 views in the layout's numbering, and the private constructor
    // casts each slot to its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LcDetailVerifyRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot map: 0 container, 1 ivVerified, 2 tvValue, 3 tvType, 4 ivBtnWhatsappEngagement, 5
    // ivBtnFirst, 6 ivBtnSecond; slot 7 is kept below as mboundView7. The 0 means no observed
    // local fields.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Tags are cleared once the views are mapped; setRootTag then marks the root so a later bind
    // on it finds this instance.
    this.ivBtnFirst.setTag(null);
    this.ivBtnSecond.setTag(null);
    this.ivBtnWhatsappEngagement.setTag(null);
    this.ivVerified.setTag(null);
    this.llPhoneRowContainer.setTag(null);
    this.mboundView7 = (View) bindings[7];
    this.mboundView7.setTag(null);
    this.tvType.setTag(null);
    this.tvValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag write shares the lock used by the read-and-clear in executeBindings, and
    // requestRebind stays outside the lock.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the starting -1, means a pass is still due.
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
    // Snapshot and clear under the lock, so an invalidateAll arriving during this pass sets the
    // bit again and is applied next pass rather than lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays 0 unless bit 0x1 is set; on the only path that uses it, it holds
    // R.drawable.lc_icon_verified.
    int ivVerifiedResValue = 0;
    boolean jigJagVal = (dirtyFlags & 0x1L) != 0;
    if (jigJagVal) {

        ivVerifiedResValue = R.drawable.lc_icon_verified;
    }
    // Same bit as jigJagVal, so all seven setters below run together or not at all.
    if ((dirtyFlags & 0x1L) != 0) {

      CustomManagerKt.bindSelectableBackground(this.ivBtnFirst, true);
      CustomManagerKt.bindSelectableBackground(this.ivBtnSecond, true);
      CustomManagerKt.bindSelectableBackground(this.ivBtnWhatsappEngagement, true);
      CustomManagerKt.bindLayerList(this.ivVerified, ivVerifiedResValue);
      // The divider colour int is turned into a drawable before it is set as the background.
      ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
      this.tvType.setTextColor(CustomManager.getColorLightGrey());
      this.tvValue.setTextColor(CustomManager.getColorBlack());
    }
  }


}
