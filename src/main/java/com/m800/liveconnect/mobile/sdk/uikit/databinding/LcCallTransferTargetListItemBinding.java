/*
 * Holds the views of the transfer-target list item as final fields that subclass constructors set
 * once. Besides the name, description and call button, it holds an availability icon and a
 * LiveConnectAvatar for the contact. Every static inflate overload leads to inflateInternal with
 * R.layout.lc_call_transfer_target_list_item, and bind wraps a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil's default component.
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

public abstract class LcCallTransferTargetListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView availability;

  @NonNull
  public final AppCompatImageView ivCallBtn;

  /**
   * Typed as LiveConnectAvatar rather than a plain image view, so callers reach that view's own
   * API directly.
   */
  @NonNull
  public final LiveConnectAvatar ivContactAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * Fields are assigned only here, after super, so each view reference is fixed for the life of
   * the binding.
   */
  protected LcCallTransferTargetListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView availability, AppCompatImageView ivCallBtn,
      LiveConnectAvatar ivContactAvatar, TextView tvDescription, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availability = availability;
    this.ivCallBtn = ivCallBtn;
    this.ivContactAvatar = ivContactAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static LcCallTransferTargetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view joins root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallTransferTargetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcCallTransferTargetListItemBinding>inflateInternal(inflater, R.layout.lc_call_transfer_target_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcCallTransferTargetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCallTransferTargetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<LcCallTransferTargetListItemBinding>inflateInternal(inflater, R.layout.lc_call_transfer_target_list_item, null, false, component);
  }

  public static LcCallTransferTargetListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcCallTransferTargetListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for the target list item layout id.
    return (LcCallTransferTargetListItemBinding)bind(component, view, R.layout.lc_call_transfer_target_list_item);
  }
}
