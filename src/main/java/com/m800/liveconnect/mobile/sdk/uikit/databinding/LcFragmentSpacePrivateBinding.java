/*
 * Exposes the private-space layout's CheckBox and offers static factories that build the binding.
 * The overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call inflateInternal with lc_fragment_space_private, or the base
 * bind for a view that is already inflated. LcFragmentSpaceBindingImpl holds one of these as an
 * included layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.CheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_fragment_space_private; LcFragmentSpacePrivateBindingImpl maps the views onto these fields.
 */
public abstract class LcFragmentSpacePrivateBinding extends ViewDataBinding {
  /**
   * Final and non-null: set once in the constructor and never replaced.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Protected, so only a subclass creates instances; the field count is passed to the base class
   * unchanged.
   */
  protected LcFragmentSpacePrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

  /**
   * Uses the default component; when attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static LcFragmentSpacePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the inflation; the explicit type argument gives the returned binding this class's type.
   */
  @Deprecated
  @NonNull
  public static LcFragmentSpacePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSpacePrivateBinding>inflateInternal(inflater, R.layout.lc_fragment_space_private, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches the returned root view itself.
   */
  @NonNull
  public static LcFragmentSpacePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSpacePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSpacePrivateBinding>inflateInternal(inflater, R.layout.lc_fragment_space_private, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating again.
   */
  @NonNull
  public static LcFragmentSpacePrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentSpacePrivateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from lc_fragment_space_private.
    return (LcFragmentSpacePrivateBinding) bind(component, view, R.layout.lc_fragment_space_private);
  }
}
