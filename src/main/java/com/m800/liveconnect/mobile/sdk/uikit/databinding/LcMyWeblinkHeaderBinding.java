/*
 * Holds the data binding for the lc_my_weblink_header layout, whose only exposed view is the
 * TextView tvTitle. Every public entry point ends in one of two superclass calls: inflateInternal,
 * which inflates this layout id, or bind, which wraps an existing view. Callers that omit a
 * component get the default one from DataBindingUtil.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcMyWeblinkHeaderBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it keeps pointing at the same view for as long
   * as the binding lives.
   */
  public final TextView tvTitle;

  protected LcMyWeblinkHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public static LcMyWeblinkHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcMyWeblinkHeaderBinding>inflateInternal(inflater, R.layout.lc_my_weblink_header, root, attachToRoot, component);
  }

  public static LcMyWeblinkHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkHeaderBinding inflate(LayoutInflater inflater, Object component) {
    // Behaves like the parented overload called with root null and attachToRoot false, so the
    // caller must add the returned root to a container.
    return ViewDataBinding.<LcMyWeblinkHeaderBinding>inflateInternal(inflater, R.layout.lc_my_weblink_header, null, false, component);
  }

  public static LcMyWeblinkHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMyWeblinkHeaderBinding bind(View view, Object component) {
    return (LcMyWeblinkHeaderBinding)bind(component, view, R.layout.lc_my_weblink_header);
  }
}
