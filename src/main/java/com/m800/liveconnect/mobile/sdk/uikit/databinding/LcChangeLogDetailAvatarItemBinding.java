/*
 * Gives typed access to a change-log detail row showing an avatar: a LiveConnectAvatar, a
 * ConstraintLayout that holds the text, and the name and description text views. The inflate
 * methods build the row from lc_change_log_detail_avatar_item, and bind wraps a row that is
 * already inflated. The non-deprecated overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones, which call into ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

public abstract class LcChangeLogDetailAvatarItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTextLayout;

  @NonNull
  public final LiveConnectAvatar ivShareAvatar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  /**
   * The views arrive in this fixed order: text layout, avatar, description, name. A subclass must
   * pass them the same way, or the fields end up pointing at the wrong views.
   */
  protected LcChangeLogDetailAvatarItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTextLayout, LiveConnectAvatar ivShareAvatar,
      TextView tvDescription, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTextLayout = clTextLayout;
    this.ivShareAvatar = ivShareAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static LcChangeLogDetailAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only to size the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogDetailAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LcChangeLogDetailAvatarItemBinding) ViewDataBinding.<LcChangeLogDetailAvatarItemBinding>inflateInternal(inflater, R.layout.lc_change_log_detail_avatar_item, root, attachToRoot, component);
  }

  @NonNull
  public static LcChangeLogDetailAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcChangeLogDetailAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This builds the row with no parent, leaving it detached until the caller inserts it.
    return (LcChangeLogDetailAvatarItemBinding) ViewDataBinding.<LcChangeLogDetailAvatarItemBinding>inflateInternal(inflater, R.layout.lc_change_log_detail_avatar_item, null, false, component);
  }

  public static LcChangeLogDetailAvatarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcChangeLogDetailAvatarItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for an existing view using this layout's id, then casts it to the
    // avatar-item type.
    return (LcChangeLogDetailAvatarItemBinding)bind(component, view, R.layout.lc_change_log_detail_avatar_item);
  }
}
