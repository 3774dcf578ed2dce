/*
 * Abstract binding for the lc_fragment_label layout, which exposes one EditLabelView. The inflate
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one, and those call inflateInternal with the layout resource. bind attaches to a view that
 * is already inflated.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelView;

public abstract class LcFragmentLabelBinding extends ViewDataBinding {
  /**
   * The only view exposed from the layout; it is set once in the constructor.
   */
  @NonNull
  public final EditLabelView viewLabel;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observable fields the
   * subclass watches.
   */
  protected LcFragmentLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditLabelView viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLabel = viewLabel;
  }

  @NonNull
  public static LcFragmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot to the inflater, which attaches the result to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LcFragmentLabelBinding>inflateInternal(inflater, R.layout.lc_fragment_label, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentLabelBinding>inflateInternal(inflater, R.layout.lc_fragment_label, null, false, component);
  }

  public static LcFragmentLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of lc_fragment_label, or the cast to this type fails.
    return (LcFragmentLabelBinding)bind(component, view, R.layout.lc_fragment_label);
  }
}
