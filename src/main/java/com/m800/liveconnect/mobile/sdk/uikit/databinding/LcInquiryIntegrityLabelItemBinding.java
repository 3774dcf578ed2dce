/*
 * Declares the typed handle for the inquiry integrity label item layout, exposing a
 * ConstraintLayout container, an M800Button edit control, a text label and a
 * LiveConnectIntegrityLabel view. The static inflate overloads create the layout, and the bind
 * overloads attach to a view that already holds it. Every path ends in ViewDataBinding with the
 * same layout resource, and the shorter overloads pass DataBindingUtil's default component. No
 * bindable data is declared, so content is set on the view fields directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectIntegrityLabel;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

/**
 * Holds four view references and no data variable.
 */
public abstract class LcInquiryIntegrityLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLabel;

  /**
   * Typed as M800Button, so callers get that widget's API through this field.
   */
  @NonNull
  public final M800Button tvEdit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final LiveConnectIntegrityLabel viewLabel;

  /**
   * The views arrive already located in the inflated tree and are stored unchanged; a subclass
   * must pass them in this order.
   */
  protected LcInquiryIntegrityLabelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLabel, M800Button tvEdit, TextView tvLabel,
      LiveConnectIntegrityLabel viewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLabel = clLabel;
    this.tvEdit = tvEdit;
    this.tvLabel = tvLabel;
    this.viewLabel = viewLabel;
  }

  @NonNull
  public static LcInquiryIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<LcInquiryIntegrityLabelItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_integrity_label_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcInquiryIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcInquiryIntegrityLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the XML root are not resolved against a
    // container.
    return ViewDataBinding.<LcInquiryIntegrityLabelItemBinding>inflateInternal(inflater, R.layout.lc_inquiry_integrity_label_item, null, false, component);
  }

  public static LcInquiryIntegrityLabelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcInquiryIntegrityLabelItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the looked-up binding is cast to this type.
    return (LcInquiryIntegrityLabelItemBinding)bind(component, view, R.layout.lc_inquiry_integrity_label_item);
  }
}
