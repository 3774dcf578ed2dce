/*
 * Gives typed access to the lc_detail_header_expandable layout's expand/collapse image and header
 * text. The inflate overloads create the tree from that layout, while the bind overloads wrap a
 * tree that already exists. Each overload without a component argument hands DataBindingUtil's
 * default component to the overload that takes one. A concrete subclass passes in the two views
 * once it has found them.
 */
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

public abstract class LcDetailHeaderExpandableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivExpandCollapse;

  @NonNull
  public final TextView tvHeader;

  /**
   * Only stores the two views and forwards the component, root and field count to the base class.
   * Being final, the fields stay fixed after construction.
   */
  protected LcDetailHeaderExpandableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivExpandCollapse, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpandCollapse = ivExpandCollapse;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LcDetailHeaderExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailHeaderExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag through with this layout's id.
    return ViewDataBinding.<LcDetailHeaderExpandableBinding>inflateInternal(inflater, R.layout.lc_detail_header_expandable, root, attachToRoot, component);
  }

  @NonNull
  public static LcDetailHeaderExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcDetailHeaderExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the root view to the
    // caller.
    return ViewDataBinding.<LcDetailHeaderExpandableBinding>inflateInternal(inflater, R.layout.lc_detail_header_expandable, null, false, component);
  }

  public static LcDetailHeaderExpandableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcDetailHeaderExpandableBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result to this type using this layout's id.
    return (LcDetailHeaderExpandableBinding)bind(component, view, R.layout.lc_detail_header_expandable);
  }
}
