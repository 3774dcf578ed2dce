/*
 * Abstract binding for the info_bar layout that exposes the full-screen-intent reminder bar as a
 * field, along with one nullable Boolean variable, needRefresh. Writing the variable is left to
 * the concrete subclass. getNeedRefresh reads mNeedRefresh, which stays null until a subclass
 * assigns it. Instances come from inflate or bind, and both resolve R.layout.info_bar through the
 * data-binding runtime.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.FullScreenIntentPermissionReminderBar;

/**
 * Binding for info_bar, the stack of notice bars on top of a page: connectivity, upgrade and the
 * full-screen notification reminder. needRefresh is handed on to the connectivity bar.
 */
public abstract class InfoBarBinding extends ViewDataBinding {
  @NonNull
  public final FullScreenIntentPermissionReminderBar fullscreenBar;

  @Bindable
  protected Boolean mNeedRefresh;

  protected InfoBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FullScreenIntentPermissionReminderBar fullscreenBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenBar = fullscreenBar;
  }

  /**
   * Accepts null, which is also what getNeedRefresh reports before any call.
   */
  public abstract void setNeedRefresh(@Nullable Boolean needRefresh);

  @Nullable
  public Boolean getNeedRefresh() {
    // Returns null until setNeedRefresh has stored a value.
    return mNeedRefresh;
  }

  @NonNull
  public static InfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false root only supplies layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<InfoBarBinding>inflateInternal(inflater, R.layout.info_bar, root, attachToRoot, component);
  }

  @NonNull
  public static InfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<InfoBarBinding>inflateInternal(inflater, R.layout.info_bar, null, false, component);
  }

  public static InfoBarBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view instead of creating a second one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from info_bar.
    return (InfoBarBinding)bind(component, view, R.layout.info_bar);
  }
}
