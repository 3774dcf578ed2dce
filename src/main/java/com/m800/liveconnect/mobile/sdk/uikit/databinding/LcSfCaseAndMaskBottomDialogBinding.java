/*
 * Holds the thirteen views of lc_sf_case_and_mask_bottom_dialog as final fields, ranging from two
 * guidelines and a divider line to the title, id, type and description texts. It also offers
 * inflate and bind factories for that layout. The plain overloads add DataBindingUtil's default
 * component and forward to the deprecated ones, which call ViewDataBinding with the layout id. A
 * subclass fills the fields through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSfCaseAndMaskBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView  btBottomCheck;

  /**
   * Guideline views are invisible ConstraintLayout helpers, so this field and guidelineRight only
   * give access to the positions they define.
   */
  @NonNull
  public final Guideline  guidelineLeft;

  @NonNull
  public final Guideline  guidelineRight;

  @NonNull
  public final AppCompatImageView  icCheckOn;

  @NonNull
  public final AppCompatImageView  ivClose;

  /**
   * This field is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View  line;

  @NonNull
  public final ConstraintLayout  mainGroup;

  @NonNull
  public final TextView  tvCaseTitle;

  @NonNull
  public final TextView  tvCheckOnTitle;

  @NonNull
  public final TextView  tvDescription;

  @NonNull
  public final TextView  tvId;

  @NonNull
  public final TextView  tvTitle;

  @NonNull
  public final TextView  tvType;

  /**
   * Six TextView parameters sit next to each other, so a subclass that swaps two of them still
   * compiles; the argument order must match the field list.
   */
  protected LcSfCaseAndMaskBottomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView btBottomCheck, Guideline guidelineLeft,
      Guideline guidelineRight, AppCompatImageView icCheckOn, AppCompatImageView ivClose,
      View line, ConstraintLayout mainGroup, TextView tvCaseTitle, TextView tvCheckOnTitle,
      TextView tvDescription, TextView tvId, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBottomCheck = btBottomCheck;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icCheckOn = icCheckOn;
    this.ivClose = ivClose;
    this.line = line;
    this.mainGroup = mainGroup;
    this.tvCaseTitle = tvCaseTitle;
    this.tvCheckOnTitle = tvCheckOnTitle;
    this.tvDescription = tvDescription;
    this.tvId = tvId;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static LcSfCaseAndMaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root right away; when it is false,
    // adding it is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfCaseAndMaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSfCaseAndMaskBottomDialogBinding>inflateInternal(inflater, R.layout.lc_sf_case_and_mask_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcSfCaseAndMaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfCaseAndMaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSfCaseAndMaskBottomDialogBinding>inflateInternal(inflater, R.layout.lc_sf_case_and_mask_bottom_dialog, null, false, component);
  }

  /**
   * Use this on a view tree inflated from lc_sf_case_and_mask_bottom_dialog to get its binding
   * without inflating again.
   */
  public static LcSfCaseAndMaskBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSfCaseAndMaskBottomDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which holds only if the view's layout matches this id.
    return (LcSfCaseAndMaskBottomDialogBinding)bind(component, view, R.layout.lc_sf_case_and_mask_bottom_dialog);
  }
}
