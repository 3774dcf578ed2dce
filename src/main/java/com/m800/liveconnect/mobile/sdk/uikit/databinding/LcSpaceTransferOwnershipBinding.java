/*
 * Exposes the transfer ownership TextView of its layout through one final field and offers the
 * standard inflate and bind factories. A subclass passes the found TextView into the constructor.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * deprecated overloads, which pass R.layout.lc_space_transfer_ownership to ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_space_transfer_ownership; LcSpaceTransferOwnershipBindingImpl maps the views onto these fields.
 */
public abstract class LcSpaceTransferOwnershipBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView tvTransferOwnership;

  /**
   * The TextView is stored after the base constructor has run with the local field count given by
   * the subclass.
   */
  protected LcSpaceTransferOwnershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTransferOwnership) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTransferOwnership = tvTransferOwnership;
  }

  @NonNull
  public static LcSpaceTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns it
    // typed as this binding.
    return ViewDataBinding.<LcSpaceTransferOwnershipBinding>inflateInternal(inflater, R.layout.lc_space_transfer_ownership, root, attachToRoot, component);
  }

  @NonNull
  public static LcSpaceTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached anywhere.
    return ViewDataBinding.<LcSpaceTransferOwnershipBinding>inflateInternal(inflater, R.layout.lc_space_transfer_ownership, null, false, component);
  }

  @NonNull
  public static LcSpaceTransferOwnershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceTransferOwnershipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout and casts the general binding that base bind returns.
    return (LcSpaceTransferOwnershipBinding) bind(component, view, R.layout.lc_space_transfer_ownership);
  }
}
