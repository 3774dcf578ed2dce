/*
 * Binds the lc_my_weblink_description layout and exposes its single TextView as tvDescription.
 * Callers either inflate the layout with an inflate overload or wrap an already inflated view with
 * bind. The overloads without a component argument supply DataBindingUtil.getDefaultComponent()
 * and forward to the overloads that do the work.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcMyWeblinkDescriptionBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it keeps referring to the same view for the
   * binding's lifetime.
   */
  public final TextView tvDescription;

  protected LcMyWeblinkDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
  }

  public static LcMyWeblinkDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcMyWeblinkDescriptionBinding>inflateInternal(inflater, R.layout.lc_my_weblink_description, root, attachToRoot, component);
  }

  public static LcMyWeblinkDescriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkDescriptionBinding inflate(LayoutInflater inflater, Object component) {
    // The root is null and attachToRoot is false, so the inflated view comes back unattached and
    // its layout_ attributes are not resolved against any parent.
    return ViewDataBinding.<LcMyWeblinkDescriptionBinding>inflateInternal(inflater, R.layout.lc_my_weblink_description, null, false, component);
  }

  public static LcMyWeblinkDescriptionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkDescriptionBinding bind(View view, Object component) {
    // Looks up the binding by this layout's id; the cast assumes that view is the root of an
    // lc_my_weblink_description layout.
    return (LcMyWeblinkDescriptionBinding)bind(component, view, R.layout.lc_my_weblink_description);
  }
}
