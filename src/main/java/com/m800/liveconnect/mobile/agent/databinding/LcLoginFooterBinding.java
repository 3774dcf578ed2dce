/*
 * Exposes the footer's logo and two text views as public final fields and gives static entry
 * points to inflate or bind the lc_login_footer layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the inflate paths end in
 * ViewDataBinding.inflateInternal. The concrete subclass finds the views and hands them to the
 * constructor.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

/**
 * Binding for the lc_login_footer layout included at the bottom of the login pages: version name, powered-by text and logo.
 */
public abstract class LcLoginFooterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMcLogo;

  @NonNull
  public final TextView tvLoginVersionName;

  @NonNull
  public final TextView tvPoweredBy;

  protected LcLoginFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMcLogo, TextView tvLoginVersionName, TextView tvPoweredBy) {
    // _localFieldCount sizes the base class's table of observed fields; the footer's subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMcLogo = ivMcLogo;
    this.tvLoginVersionName = tvLoginVersionName;
    this.tvPoweredBy = tvPoweredBy;
  }

  @NonNull
  public static LcLoginFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_login_footer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcLoginFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LcLoginFooterBinding>inflateInternal(inflater, R.layout.lc_login_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LcLoginFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_login_footer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcLoginFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied and the caller must add the
    // view itself.
    return ViewDataBinding.<LcLoginFooterBinding>inflateInternal(inflater, R.layout.lc_login_footer, null, false, component);
  }

  public static LcLoginFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcLoginFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to ViewDataBinding's static bind, which builds the matching binding for
    // an already inflated view; the result is cast to this type.
    return (LcLoginFooterBinding)bind(component, view, R.layout.lc_login_footer);
  }
}
