/*
 * Defines the typed binding for the lc_space_list_item row, which exposes its five views and holds
 * one bindable ConnectionData in mData. setData is abstract, so the subclass decides how a new
 * value is stored and when the row is redrawn. getData returns the stored field as is, and it is
 * null until setData runs. The static factories work like those of the other bindings: short
 * overloads add DataBindingUtil's default component, then inflate or bind using
 * R.layout.lc_space_list_item.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcSpaceListItemBinding extends ViewDataBinding {
  /**
   * The row container, which is also the root view of the layout.
   */
  public final ConstraintLayout roomItem;

  public final LiveConnectAvatar spaceAvatar;

  public final M800Button tvJoinedStatus;

  public final TextView tvMainTitle;

  /**
   * The row's divider line; the subclass gives it the divider color as its background.
   */
  public final View view;

  @Bindable
  protected ConnectionData mData;

  protected LcSpaceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout roomItem, LiveConnectAvatar spaceAvatar, M800Button tvJoinedStatus,
      TextView tvMainTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomItem = roomItem;
    this.spaceAvatar = spaceAvatar;
    this.tvJoinedStatus = tvJoinedStatus;
    this.tvMainTitle = tvMainTitle;
    this.view = view;
  }

  /**
   * Implementations store the value in mData and request a rebind, so the title reflects the new
   * data.
   */
  public abstract void setData(ConnectionData data);

  public ConnectionData getData() {
    // Returns whatever setData last stored, with no copy, or null if setData was never called.
    return mData;
  }

  public static LcSpaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root provides only layout params for the returned row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcSpaceListItemBinding>inflateInternal(inflater, R.layout.lc_space_list_item, root, attachToRoot, component);
  }

  public static LcSpaceListItemBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent layout params; an adapter that needs
    // them should pass the parent instead.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceListItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LcSpaceListItemBinding>inflateInternal(inflater, R.layout.lc_space_list_item, null, false, component);
  }

  public static LcSpaceListItemBinding bind(View view) {
    // Wraps a row view already inflated from lc_space_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceListItemBinding bind(View view, Object component) {
    return (LcSpaceListItemBinding)bind(component, view, R.layout.lc_space_list_item);
  }
}
