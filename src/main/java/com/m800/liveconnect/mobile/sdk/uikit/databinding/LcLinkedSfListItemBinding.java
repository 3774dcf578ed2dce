/*
 * Declares the binding type for lc_linked_sf_list_item and holds four of its views: a
 * LiveConnectAvatar avatar, an AppCompatImageView ivArrow, and the TextViews tvDescription and
 * tvName. The inflate overloads all reach inflateInternal with that layout id, and those without a
 * component fill in DataBindingUtil.getDefaultComponent(). bind casts the binding for a view
 * already inflated from that layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.lc_linked_sf_list_item; LcLinkedSfListItemBindingImpl maps the views onto these fields.
 */
public abstract class LcLinkedSfListItemBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the four views in parameter order. An implementing class must pass them as avatar,
   * ivArrow, tvDescription, tvName, because swapping the two TextViews would still compile but
   * bind the wrong view.
   */
  protected LcLinkedSfListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveConnectAvatar avatar,
      AppCompatImageView ivArrow,
      TextView tvDescription,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivArrow = ivArrow;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static LcLinkedSfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the item to root, while false only
    // borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLinkedSfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcLinkedSfListItemBinding>inflateInternal(inflater, R.layout.lc_linked_sf_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcLinkedSfListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLinkedSfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the item comes back detached.
    return ViewDataBinding.<LcLinkedSfListItemBinding>inflateInternal(inflater, R.layout.lc_linked_sf_list_item, null, false, component);
  }

  @NonNull
  public static LcLinkedSfListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcLinkedSfListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from lc_linked_sf_list_item.
    return (LcLinkedSfListItemBinding) bind(component, view, R.layout.lc_linked_sf_list_item);
  }
}
