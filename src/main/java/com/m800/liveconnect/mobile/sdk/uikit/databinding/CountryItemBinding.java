/*
 * Exposes the country_item layout through four view fields: a section header text view, country
 * name and code text views, and a selection image view. The subclass fills these fields from the
 * id-mapped views, in that order. No variables are declared, so callers fill each view themselves.
 * The inflate and bind helpers send this layout id to ViewDataBinding, using DataBindingUtil's
 * default component unless one is given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.country_item; CountryItemBindingImpl maps the views onto these fields.
 */
public abstract class CountryItemBinding extends ViewDataBinding {
  /**
   * Comes from bindings slot 1 (tv_section_header). Setting its text and visibility is left to the
   * caller.
   */
  @NonNull
  public final TextView tvSectionHeader;

  /**
   * Comes from slot 2 (tv_country_name).
   */
  @NonNull
  public final TextView tvCountryName;

  /**
   * Comes from slot 3 (tv_country_code).
   */
  @NonNull
  public final TextView tvCountryCode;

  /**
   * Comes from slot 4 (iv_country_selected). The declared type AppCompatImageView must match the
   * view in the layout, or the subclass's cast fails.
   */
  @NonNull
  public final AppCompatImageView ivCountrySelected;

  /**
   * The four views are passed in the same order as slots 1 to 4 in the id map.
   */
  protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSectionHeader,
      TextView tvCountryName,
      TextView tvCountryCode,
      AppCompatImageView ivCountrySelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSectionHeader = tvSectionHeader;
    this.tvCountryName = tvCountryName;
    this.tvCountryCode = tvCountryCode;
    this.ivCountrySelected = ivCountrySelected;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates country_item and returns the binding built for it.
    return ViewDataBinding.<CountryItemBinding>inflateInternal(inflater, R.layout.country_item, root, attachToRoot, component);
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root has no parent layout parameters until added to one.
    return ViewDataBinding.<CountryItemBinding>inflateInternal(inflater, R.layout.country_item, null, false, component);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from country_item.
    return (CountryItemBinding) bind(component, view, R.layout.country_item);
  }
}
