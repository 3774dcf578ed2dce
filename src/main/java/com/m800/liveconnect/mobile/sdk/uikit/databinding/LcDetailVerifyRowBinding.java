/*
 * Exposes typed references to the seven views of the lc_detail_verify_row layout, along with
 * static factories that either inflate that layout or attach to an already inflated view. Every
 * inflate and bind overload ends in a ViewDataBinding call with the layout id
 * R.layout.lc_detail_verify_row. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views a subclass hands
 * it, and styling them is left to LcDetailVerifyRowBindingImpl.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcDetailVerifyRowBinding extends ViewDataBinding {
  public final AppCompatImageView ivBtnFirst;

  public final AppCompatImageView ivBtnSecond;

  public final AppCompatImageView ivBtnWhatsappEngagement;

  public final AppCompatImageView ivVerified;

  public final LinearLayout llPhoneRowContainer;

  public final TextView tvType;

  public final TextView tvValue;

  /**
   * Stores the views in the order the subclass passes them, and the final fields keep them fixed
   * for the binding's life; _localFieldCount tells the base class how many observed fields to
   * track.
   */
  protected LcDetailVerifyRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBtnFirst, AppCompatImageView ivBtnSecond,
      AppCompatImageView ivBtnWhatsappEngagement, AppCompatImageView ivVerified,
      LinearLayout llPhoneRowContainer, TextView tvType, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtnFirst = ivBtnFirst;
    this.ivBtnSecond = ivBtnSecond;
    this.ivBtnWhatsappEngagement = ivBtnWhatsappEngagement;
    this.ivVerified = ivVerified;
    this.llPhoneRowContainer = llPhoneRowContainer;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  /**
   * Inflates a fresh row with the default component; with attachToRoot false, root only supplies
   * layout parameters and the row comes back unattached.
   */
  public static LcDetailVerifyRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailVerifyRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcDetailVerifyRowBinding>inflateInternal(inflater, R.layout.lc_detail_verify_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row has no parent layout parameters until it is added
   * somewhere.
   */
  public static LcDetailVerifyRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailVerifyRowBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LcDetailVerifyRowBinding>inflateInternal(inflater, R.layout.lc_detail_verify_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from lc_detail_verify_row instead of creating one; the cast in
   * the two-argument overload expects that layout's binding type.
   */
  public static LcDetailVerifyRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailVerifyRowBinding bind(View view, Object component) {
    return (LcDetailVerifyRowBinding)bind(component, view, R.layout.lc_detail_verify_row);
  }
}
