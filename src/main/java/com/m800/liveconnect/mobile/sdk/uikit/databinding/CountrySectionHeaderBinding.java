/*
 * Exposes the country_section_header layout through the same four view fields as the country item
 * binding: a section header text view, country name and code text views, and a selection image
 * view. The subclass fills them from id-mapped views in slots 1 to 4. The layout declares no
 * variables, so the views are filled by whoever holds the binding. The static inflate and bind
 * helpers pass this layout id to ViewDataBinding, with DataBindingUtil's default component unless
 * one is supplied.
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
 * Binding for R.layout.country_section_header; CountrySectionHeaderBindingImpl maps the views onto these fields.
 */
public abstract class CountrySectionHeaderBinding extends ViewDataBinding {
  /**
   * Slot 1, id tv_section_header.
   */
  @NonNull
  public final TextView tvSectionHeader;

  /**
   * Slot 2, id tv_country_name.
   */
  @NonNull
  public final TextView tvCountryName;

  /**
   * Slot 3, id tv_country_code.
   */
  @NonNull
  public final TextView tvCountryCode;

  /**
   * Slot 4, id iv_country_selected. The subclass casts it to AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView ivCountrySelected;

  /**
   * The argument order must match slots 1 to 4 of the subclass's id map.
   */
  protected CountrySectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static CountrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates country_section_header with the given component and returns its binding.
    return ViewDataBinding.<CountrySectionHeaderBinding>inflateInternal(inflater, R.layout.country_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static CountrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountrySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root.
    return ViewDataBinding.<CountrySectionHeaderBinding>inflateInternal(inflater, R.layout.country_section_header, null, false, component);
  }

  @NonNull
  public static CountrySectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CountrySectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from country_section_header.
    return (CountrySectionHeaderBinding) bind(component, view, R.layout.country_section_header);
  }
}
