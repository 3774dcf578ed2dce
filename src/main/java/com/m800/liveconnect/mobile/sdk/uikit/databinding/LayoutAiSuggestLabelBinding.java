/*
 * An abstract data-binding class for layout_ai_suggest_label that exposes its label and divider
 * views. Every inflate and bind overload ends in a call that names that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. A concrete subclass supplies the view references through the protected constructor.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel;

public abstract class LayoutAiSuggestLabelBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectOneLineLabel lbAiSuggestLabel;

  @NonNull
  public final View vDivider;

  /**
   * Subclasses pass the views already resolved from the layout. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected LayoutAiSuggestLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveConnectOneLineLabel lbAiSuggestLabel, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbAiSuggestLabel = lbAiSuggestLabel;
    this.vDivider = vDivider;
  }

  @NonNull
  public static LayoutAiSuggestLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiSuggestLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding created for it, cast
    // to this type.
    return ViewDataBinding.<LayoutAiSuggestLabelBinding>inflateInternal(inflater, R.layout.layout_ai_suggest_label, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAiSuggestLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiSuggestLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the root
    // view to a container itself.
    return ViewDataBinding.<LayoutAiSuggestLabelBinding>inflateInternal(inflater, R.layout.layout_ai_suggest_label, null, false, component);
  }

  @NonNull
  public static LayoutAiSuggestLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiSuggestLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from layout_ai_suggest_label.
    return (LayoutAiSuggestLabelBinding)bind(component, view, R.layout.layout_ai_suggest_label);
  }
}
