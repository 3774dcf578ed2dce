/*
 * Holds the views of a select-list row as final fields, set once by the protected constructor
 * after the implementation has mapped the views. Callers get an instance through inflate for a new
 * row, or through bind for a view that already holds the layout. The forms without a component
 * argument pass DataBindingUtil's default component and delegate to the deprecated forms. Those
 * forms give ViewDataBinding the row's layout id so it can pick the implementation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for lc_select_list_item, one row of the select list: avatar or icon, name, description,
 * availability dot and tick.
 */
public abstract class LcSelectListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTick;

  @NonNull
  public final ImageView ivAvailability;

  @NonNull
  public final LiveConnectAvatar lcAvatar;

  @NonNull
  public final ImageView lcIcon;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as LiveConnectMiddleEllipsizedTextView, so callers can use that view's own methods
   * without casting.
   */
  @NonNull
  public final LiveConnectMiddleEllipsizedTextView tvName;

  /**
   * This parameter order is the contract with LcSelectListItemBindingImpl, which passes array
   * slots 6, 2, 1, 3, 5, 4 in this order. Reordering either side gives fields the wrong views or
   * fails the casts.
   */
  protected LcSelectListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbTick,
      ImageView ivAvailability,
      LiveConnectAvatar lcAvatar,
      ImageView lcIcon,
      TextView tvDescription,
      LiveConnectMiddleEllipsizedTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTick = cbTick;
    this.ivAvailability = ivAvailability;
    this.lcAvatar = lcAvatar;
    this.lcIcon = lcIcon;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static LcSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a row in a list, pass the parent as root and false for attachToRoot. The row then gets
    // the parent's layout params while its container attaches it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSelectListItemBinding>inflateInternal(inflater, R.layout.lc_select_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes on the row's root element are ignored until the view
    // is added to a container.
    return ViewDataBinding.<LcSelectListItemBinding>inflateInternal(inflater, R.layout.lc_select_list_item, null, false, component);
  }

  public static LcSelectListItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, then goes through the layout-id lookup in the
    // deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSelectListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from lc_select_list_item.
    return (LcSelectListItemBinding)bind(component, view, R.layout.lc_select_list_item);
  }
}
