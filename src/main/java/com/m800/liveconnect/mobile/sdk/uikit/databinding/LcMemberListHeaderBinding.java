/*
 * Holds the header image view and header text view of the lc_member_list_header layout and creates
 * bindings for it. The inflate overloads without a component forward to DataBindingUtil's default
 * component and then to inflateInternal with this layout id. bind wraps an existing view the same
 * way and casts the result.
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

public abstract class LcMemberListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final TextView tvHeader;

  /**
   * Both views are supplied already found by the subclass; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected LcMemberListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHeader, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static LcMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the header is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LcMemberListHeaderBinding>inflateInternal(inflater, R.layout.lc_member_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static LcMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must add the returned root to a view group.
    return ViewDataBinding.<LcMemberListHeaderBinding>inflateInternal(inflater, R.layout.lc_member_list_header, null, false, component);
  }

  public static LcMemberListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcMemberListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (LcMemberListHeaderBinding)bind(component, view, R.layout.lc_member_list_header);
  }
}
