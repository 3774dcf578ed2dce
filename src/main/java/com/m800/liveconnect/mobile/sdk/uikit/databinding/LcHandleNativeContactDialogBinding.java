/*
 * Declares the data-binding holder for the lc_handle_native_contact_dialog layout: two buttons, a
 * title, an image, a button row and a message text. It declares no bindable variables, so callers
 * only read the views. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated overload that takes one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcHandleNativeContactDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNativeContactCancel;

  @NonNull
  public final Button btnNativeContactUpgrade;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout llButtonGroup;

  @NonNull
  public final TextView tvNativeContactMessage;

  /**
   * The subclass passes the views in this fixed parameter order, which is independent of their
   * slot numbers in the bindings array.
   */
  protected LcHandleNativeContactDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNativeContactCancel, Button btnNativeContactUpgrade,
      TextView customTitle, AppCompatImageView ivImage, LinearLayout llButtonGroup,
      TextView tvNativeContactMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNativeContactCancel = btnNativeContactCancel;
    this.btnNativeContactUpgrade = btnNativeContactUpgrade;
    this.customTitle = customTitle;
    this.ivImage = ivImage;
    this.llButtonGroup = llButtonGroup;
    this.tvNativeContactMessage = tvNativeContactMessage;
  }

  @NonNull
  public static LcHandleNativeContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is added to the root only when attachToRoot is true; otherwise the root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcHandleNativeContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcHandleNativeContactDialogBinding>inflateInternal(inflater, R.layout.lc_handle_native_contact_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LcHandleNativeContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcHandleNativeContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view with no parent and leaves it unattached, so the caller must attach it to a
    // parent.
    return ViewDataBinding.<LcHandleNativeContactDialogBinding>inflateInternal(inflater, R.layout.lc_handle_native_contact_dialog, null, false, component);
  }

  public static LcHandleNativeContactDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcHandleNativeContactDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this binding class, and the result is cast to this type.
    return (LcHandleNativeContactDialogBinding)bind(component, view, R.layout.lc_handle_native_contact_dialog);
  }
}
