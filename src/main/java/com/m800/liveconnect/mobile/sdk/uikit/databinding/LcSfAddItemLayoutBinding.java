/*
 * Holds typed references to the button and the LinearLayout of the lc_sf_add_item_layout layout.
 * Its static factories either inflate that layout or wrap a view already inflated from it. The
 * short overloads fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * component overloads, which hand the layout id to ViewDataBinding, and the data binding library
 * returns the concrete object.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcSfAddItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final M800Button  btnTitle;

  @NonNull
  public final LinearLayout  itemLevel;

  /**
   * Subclasses must supply both views already looked up from the inflated tree, and
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected LcSfAddItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button btnTitle, LinearLayout itemLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTitle = btnTitle;
    this.itemLevel = itemLevel;
  }

  @NonNull
  public static LcSfAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the returned view stays
    // detached from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSfAddItemLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_add_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LcSfAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSfAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<LcSfAddItemLayoutBinding>inflateInternal(inflater, R.layout.lc_sf_add_item_layout, null, false, component);
  }

  public static LcSfAddItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSfAddItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LcSfAddItemLayoutBinding)bind(component, view, R.layout.lc_sf_add_item_layout);
  }
}
