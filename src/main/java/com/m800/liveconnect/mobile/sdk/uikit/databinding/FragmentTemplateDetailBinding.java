/*
 * Gives typed access to the template-detail layout's send button and to the LinearLayout that
 * holds its components. The implementation subclass fills these fields through the protected
 * constructor. Callers get instances from the static inflate or bind overloads: the variants
 * without a component use DataBindingUtil's default, and the deprecated ones pass the layout id to
 * ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.fragment_template_detail; FragmentTemplateDetailBindingImpl maps the views onto these fields.
 */
public abstract class FragmentTemplateDetailBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnSendTemplate;

  @NonNull
  public final LinearLayout layoutComponents;

  /**
   * The parameter order must match the order in which the implementation passes bindings slots 1
   * and 2.
   */
  protected FragmentTemplateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button btnSendTemplate, LinearLayout layoutComponents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendTemplate = btnSendTemplate;
    this.layoutComponents = layoutComponents;
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters, and attachToRoot alone decides whether the new view is added
    // to it.
    return ViewDataBinding.<FragmentTemplateDetailBinding>inflateInternal(inflater, R.layout.fragment_template_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentTemplateDetailBinding>inflateInternal(inflater, R.layout.fragment_template_detail, null, false, component);
  }

  @NonNull
  public static FragmentTemplateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTemplateDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_template_detail layout.
    return (FragmentTemplateDetailBinding) bind(component, view, R.layout.fragment_template_detail);
  }
}
