/*
 * Exposes the three views of the lc_toast layout, the LinearLayout container, its icon and its
 * message text, through the data binding runtime. Views come either from an inflate overload,
 * which inflates the layout and builds the binding in one step, or from bind on a view already
 * inflated from that layout. Overloads without a component use DataBindingUtil's default one. Each
 * path ends in a ViewDataBinding helper given the lc_toast layout id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcToastBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customToast;

  @NonNull
  public final AppCompatImageView toastIcon;

  @NonNull
  public final TextView toastMessage;

  /**
   * customToast is the layout root and the icon and message sit inside it; all three references
   * are fixed at construction.
   */
  protected LcToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout customToast, AppCompatImageView toastIcon, TextView toastMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToast = customToast;
    this.toastIcon = toastIcon;
    this.toastMessage = toastMessage;
  }

  @NonNull
  public static LcToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root receives the inflated view and must then be non-null.
    return ViewDataBinding.<LcToastBinding>inflateInternal(inflater, R.layout.lc_toast, root, attachToRoot, component);
  }

  @NonNull
  public static LcToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the view wherever it is shown.
    return ViewDataBinding.<LcToastBinding>inflateInternal(inflater, R.layout.lc_toast, null, false, component);
  }

  public static LcToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime match the view to the lc_toast binding before the cast.
    return (LcToastBinding)bind(component, view, R.layout.lc_toast);
  }
}
