/*
 * Abstract binding for the space screen layout. It exposes the avatar frame, two M800EditText
 * inputs, a progress bar, a scroll container, the toolbar, three more included bindings and four
 * TextViews as public fields, plus one bindable variable, the avatar URL. setAvatarUrl is left to
 * the subclass, and getAvatarUrl only returns mAvatarUrl, so it reflects whatever the subclass
 * stored there. Eight of the view fields are @Nullable and need a check before use, while the six
 * marked @NonNull can be used directly. The inflate and bind factories forward to the
 * lc_fragment_space layout as on the other screens.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcFragmentSpaceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final View avatarOutline;

  @NonNull
  public final M800EditText etDescription;

  @NonNull
  public final M800EditText etSpace;

  @NonNull
  public final ProgressBar liveConnectLoginProgress;

  @Nullable
  public final LcSpaceMemberBinding spaceMember;

  @Nullable
  public final LcFragmentSpacePrivateBinding spacePrivate;

  @Nullable
  public final LcFragmentSpacePublicBinding spacePublic;

  @Nullable
  public final NestedScrollView svContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  @Nullable
  public final TextView tvSpaceMembers;

  @Nullable
  public final TextView tvSpaceNameEmpty;

  @Nullable
  public final TextView tvSpaceNameExisted;

  @Nullable
  public final TextView tvSpaceNameSpecialCharacter;

  @Bindable
  protected String mAvatarUrl;

  protected LcFragmentSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarLayout, View avatarOutline, M800EditText etDescription,
      M800EditText etSpace, ProgressBar liveConnectLoginProgress, LcSpaceMemberBinding spaceMember,
      LcFragmentSpacePrivateBinding spacePrivate, LcFragmentSpacePublicBinding spacePublic,
      NestedScrollView svContainer, ToolbarBinding toolbar, TextView tvSpaceMembers,
      TextView tvSpaceNameEmpty, TextView tvSpaceNameExisted,
      TextView tvSpaceNameSpecialCharacter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.avatarOutline = avatarOutline;
    this.etDescription = etDescription;
    this.etSpace = etSpace;
    this.liveConnectLoginProgress = liveConnectLoginProgress;
    this.spaceMember = spaceMember;
    this.spacePrivate = spacePrivate;
    this.spacePublic = spacePublic;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.tvSpaceMembers = tvSpaceMembers;
    this.tvSpaceNameEmpty = tvSpaceNameEmpty;
    this.tvSpaceNameExisted = tvSpaceNameExisted;
    this.tvSpaceNameSpecialCharacter = tvSpaceNameSpecialCharacter;
  }

  /**
   * Each concrete binding decides how a new URL is stored and how it reaches the views.
   */
  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  @Nullable
  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  @NonNull
  public static LcFragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component. attachToParent true adds the root to parent; false uses
    // parent only for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSpaceBinding>inflateInternal(inflater, R.layout.lc_fragment_space, parent, attachToParent, component);
  }

  @NonNull
  public static LcFragmentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns an unattached root that the caller must add itself.
    return ViewDataBinding.<LcFragmentSpaceBinding>inflateInternal(inflater, R.layout.lc_fragment_space, null, false, component);
  }

  public static LcFragmentSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an lc_fragment_space layout.
    return (LcFragmentSpaceBinding)bind(component, view, R.layout.lc_fragment_space);
  }
}
