/*
 * Gives typed access to the views of the lc_fragment_display_number_info layout, which shows a
 * name and a number as title/value pairs plus a delete button. It also holds one bindable
 * CinnoxCli value, mData, which layout expressions read. The static inflate and bind methods
 * create or wrap the view tree through ViewDataBinding and return a concrete subclass that
 * implements setData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.sdk.core.call.CinnoxCli;

public abstract class LcFragmentDisplayNumberInfoBinding extends ViewDataBinding {

  @NonNull
  public final Button deleteNumberBtn;

  /**
   * The container for the name title and value, so that code can hide the whole name row at once.
   */
  @NonNull
  public final LinearLayout nameSection;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final TextView numberValue;

  /**
   * The record shown by this layout; it is null until setData stores a value.
   */
  @Bindable
  protected CinnoxCli mData;

  protected LcFragmentDisplayNumberInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button deleteNumberBtn, LinearLayout nameSection, TextView nameTitle,
      TextView nameValue, TextView numberTitle, TextView numberValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteNumberBtn = deleteNumberBtn;
    this.nameSection = nameSection;
    this.nameTitle = nameTitle;
    this.nameValue = nameValue;
    this.numberTitle = numberTitle;
    this.numberValue = numberValue;
  }

  /**
   * The concrete binding implements this; passing null clears what the layout shows from data.
   */
  public abstract void setData(@Nullable CinnoxCli data);

  @Nullable
  public CinnoxCli getData() {
    // Returns the field as stored, without checking it or making a copy.
    return mData;
  }

  @NonNull
  public static LcFragmentDisplayNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the deprecated overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentDisplayNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<LcFragmentDisplayNumberInfoBinding>inflateInternal(inflater, R.layout.lc_fragment_display_number_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentDisplayNumberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentDisplayNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a tree with no parent and leaves it unattached.
    return ViewDataBinding.<LcFragmentDisplayNumberInfoBinding>inflateInternal(inflater, R.layout.lc_fragment_display_number_info, null, false, component);
  }

  public static LcFragmentDisplayNumberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentDisplayNumberInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from lc_fragment_display_number_info, because the result is cast to this
    // binding type.
    return (LcFragmentDisplayNumberInfoBinding)bind(component, view, R.layout.lc_fragment_display_number_info);
  }
}
