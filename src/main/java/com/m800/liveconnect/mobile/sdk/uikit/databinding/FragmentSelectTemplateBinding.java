/*
 * Typed handle for fragment_select_template, exposing a progress bar, the recycler, the included
 * toolbar as a nested ToolbarBinding, and two text views, tvNoData and tvUnavailableTemplates.
 * inflate overloads end in ViewDataBinding.inflateInternal with that layout id, and bind wraps an
 * existing root. Versions without a component pass DataBindingUtil.getDefaultComponent(). A
 * subclass provides the five views through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentSelectTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbarProcessing;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This is a nested binding for the included toolbar layout rather than a View, so its views are
   * reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvUnavailableTemplates;

  /**
   * _localFieldCount sets how many observable slots the base class tracks for the subclass.
   */
  protected FragmentSelectTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressbarProcessing, RecyclerView recycler,
      ToolbarBinding toolbar, TextView tvNoData, TextView tvUnavailableTemplates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbarProcessing = progressbarProcessing;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
    this.tvUnavailableTemplates = tvUnavailableTemplates;
  }

  @NonNull
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, while false only
    // uses root for layout params.
    return ViewDataBinding.<FragmentSelectTemplateBinding>inflateInternal(inflater, R.layout.fragment_select_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root's layout_ attributes are ignored.
    return ViewDataBinding.<FragmentSelectTemplateBinding>inflateInternal(inflater, R.layout.fragment_select_template, null, false, component);
  }

  public static FragmentSelectTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the implementation, so view should be this layout's root.
    return (FragmentSelectTemplateBinding)bind(component, view, R.layout.fragment_select_template);
  }
}
