package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for the lc_country_dropdown layout; fields are the views with ids, resolved once at
 * inflate or bind time and never reassigned.
 */
public abstract class LcCountryDropdownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCountryDropdown;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Local field count is passed through to ViewDataBinding; the view arguments must match the
   * layout or later casts in subclasses fail.
   */
  protected LcCountryDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCountryDropdown, TextView tvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountryDropdown = ivCountryDropdown;
    this.tvCountryCode = tvCountryCode;
  }

  @NonNull
  public static LcCountryDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, so any component set globally in
    // DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_country_dropdown, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LcCountryDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to lc_country_dropdown; inflateInternal picks the generated subclass
    // registered for that id.
    return ViewDataBinding.<LcCountryDropdownBinding>inflateInternal(inflater, R.layout.lc_country_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static LcCountryDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so layout params from a container are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lc_country_dropdown, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LcCountryDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcCountryDropdownBinding>inflateInternal(inflater, R.layout.lc_country_dropdown, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component; the view must come from
   * lc_country_dropdown.
   */
  public static LcCountryDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LcCountryDropdownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is lc_country_dropdown, since bind resolves the
    // binding class from that id.
    return (LcCountryDropdownBinding)bind(component, view, R.layout.lc_country_dropdown);
  }
}
