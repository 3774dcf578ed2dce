/*
 * Holds the three views of the lc_share_selection layout, a remove icon, an avatar and a name
 * text, and supplies static factories for it. inflate creates the views from that layout,
 * optionally adding them to a parent, while bind wraps views that already exist. The overloads
 * without a component pass the default binding component to the deprecated ones that accept it.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcShareSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final LiveConnectAvatar ivSelectAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass the views found in the root and their count of observed fields; the fields are
   * final and never reassigned.
   */
  protected LcShareSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRemove, LiveConnectAvatar ivSelectAvatar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemove = ivRemove;
    this.ivSelectAvatar = ivSelectAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public static LcShareSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot controls whether the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcShareSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcShareSelectionBinding>inflateInternal(inflater, R.layout.lc_share_selection, root, attachToRoot, component);
  }

  @NonNull
  public static LcShareSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcShareSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned unattached.
    return ViewDataBinding.<LcShareSelectionBinding>inflateInternal(inflater, R.layout.lc_share_selection, null, false, component);
  }

  @NonNull
  public static LcShareSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcShareSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under this layout id.
    return (LcShareSelectionBinding)bind(component, view, R.layout.lc_share_selection);
  }
}
