/*
 * Implements the inquiry handling row binding: it finds the row's views, then copies InquiryData
 * text and CustomManager colours into them whenever a rebind runs. Two dirty bits in mDirtyFlags
 * choose the work: 0x1 means the data changed, and 0x2 means every view must be restyled and
 * refilled. setData and invalidateAll set those bits under the object's lock and call
 * requestRebind; executeBindings later takes and clears the bits in one step and applies only the
 * branches they select. The text branch mask is 0x3, so a full invalidation also refreshes text,
 * while a setData call alone leaves colours untouched.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcInquiryHandlingItemBindingImpl extends LcInquiryHandlingItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Lists views that carry an id but no binding expression, so mapBindings can still place them
    // at fixed slots 15 and 16 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_visitor_avatar, 15);
    sViewsWithIds.put(R.id.view_label, 16);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set so that the first executeBindings pass runs both the data and the
   * styling branches.
   */
  private long mDirtyFlags = -1L;

  public LcInquiryHandlingItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of 17 slots: slot 0 holds the root
    // ConstraintLayout, slots 1 to 14 hold views with binding expressions, and slots 15 and 16
    // hold the id-only views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private LcInquiryHandlingItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count, because this binding observes no fields and onFieldChange
    // never has anything to report.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[15]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView) bindings[7]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[16]
        );
    // Clears the tags that mapBindings used to find the bound views, leaving the tags free for
    // other code.
    this.divider.setTag(null);
    this.ivCalling.setTag(null);
    this.ivTagIcon.setTag(null);
    this.llTag.setTag(null);
    this.mainTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subTitle.setTag(null);
    this.thirdTitle.setTag(null);
    this.tvDate.setTag(null);
    this.tvDuration.setTag(null);
    this.tvIdleTime.setTag(null);
    this.tvLocationLanguage.setTag(null);
    this.tvQueue.setTag(null);
    this.tvTagName.setTag(null);
    this.tvVendorAccount.setTag(null);
    // Attaches this binding to the root view so that a later bind call on the same view can look
    // it up.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every pending bit with 0x2 alone; since executeBindings tests data work with
        // mask 0x3, the data text is still refilled along with all colours.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial all-ones value, means a rebind is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for the data variable id, which lets shared adapter code set variables by
    // id without knowing the concrete binding type.
    if (BR.data == variableId) {
      setData((InquiryData) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable InquiryData Data) {
    this.mData = Data;
    synchronized(this) {
      // Sets the data bit only: for example, with flags at 0 this becomes 0x1, so on the next pass
      // 0x1 & 0x3 refreshes text and 0x1 & 0x2 skips restyling.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of the data property that it changed before the views are refreshed.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a setData call that arrives during
      // this pass sets fresh bits and gets its own later rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String dataVisitorName = null;
    java.lang.String dataSubTitle = null;
    java.lang.String dataSubTitleLcInquiryLastHandleByDataLastPickupStaffName = null;
    java.lang.String dataDateString = null;
    com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData data = mData;
    long dataTime = 0L;
    GradientDrawable customManagerGetColorShapeDrawableLcInquiryTagBg = null;
    RippleDrawable customManagerGetColorRippleWithMaskDrawableSelectableItemBg = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With null data the defaults stay in place: time 0, and null visitor and staff names, so
      // the title is cleared and the date string is built from time 0.
      if (data != null) {
        // read data.time
        dataTime = data.getTime();
        // read data.lastPickupStaffName
        dataSubTitle = data.getLastPickupStaffName();
        // read data.visitorName
        dataVisitorName = data.getVisitorName();
      }

      // The last pickup staff name is substituted into the localised lc_inquiry_last_handle_by
      // string.
      dataSubTitleLcInquiryLastHandleByDataLastPickupStaffName = String.format(subTitle.getResources().getString(R.string.lc_inquiry_last_handle_by), dataSubTitle);
      dataDateString = com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt.getDisplayDateString(getRoot().getContext(), dataTime, false);
    }
    // Styling values are computed only on a full invalidation, because they come from
    // CustomManager and not from the row's data.
    if ((dirtyFlags & 0x2L) != 0) {
      int drawableLcInquiryTagBg = R.drawable.lc_inquiry_tag_bg;
      int drawableSelectableItemBg = R.drawable.selectable_item_bg;
      customManagerGetColorShapeDrawableLcInquiryTagBg = CustomManager.getColorShape(drawableLcInquiryTagBg, CustomManager.getColorBackgroundLight());
      customManagerGetColorRippleWithMaskDrawableSelectableItemBg = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), drawableSelectableItemBg);
    }

    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
      ViewBindingAdapter.setBackground(this.llTag, customManagerGetColorShapeDrawableLcInquiryTagBg);
      ViewBindingAdapter.setBackground(this.mboundView0, customManagerGetColorRippleWithMaskDrawableSelectableItemBg);
      this.subTitle.setTextColor(CustomManager.getColorBodyBlack());
      this.thirdTitle.setTextColor(CustomManager.getColorBodyBlack());
      this.tvDate.setTextColor(CustomManager.getColorBodyBlack());
      this.tvDuration.setTextColor(CustomManager.getColorBodyBlack());
      this.tvIdleTime.setTextColor(CustomManager.getColorIcon());
      BindingAdaptersKt.setDrawableTint(this.tvIdleTime, CustomManager.getColorIcon());
      this.tvLocationLanguage.setTextColor(CustomManager.getColorBody());
      this.tvQueue.setTextColor(CustomManager.getColorBody());
      this.tvTagName.setTextColor(CustomManager.getColorBody());
      this.tvVendorAccount.setTextColor(CustomManager.getColorBody());
      // setImageTintList exists only from API level 21, so on older devices the two icons keep
      // their original tint.
      if (getBuildSdkInt() >= 21) {
        this.ivCalling.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
        this.ivTagIcon.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorBody()));
      }
    }
    // Applied after the colours, so one full pass both restyles the row and writes all three
    // data-driven texts.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mainTitle, dataVisitorName);
      TextViewBindingAdapter.setText(this.subTitle, dataSubTitleLcInquiryLastHandleByDataLastPickupStaffName);
      TextViewBindingAdapter.setText(this.tvDate, dataDateString);
    }
  }
}
