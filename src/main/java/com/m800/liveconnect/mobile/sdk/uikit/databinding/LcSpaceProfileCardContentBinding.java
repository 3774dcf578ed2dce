/*
 * Declares the typed view references for a space profile card and a bindable view model. A
 * subclass constructs it, passing twelve views in a fixed order and filling the final fields once.
 * Callers obtain an instance through the static inflate and bind methods. Each overload without a
 * component argument forwards to a deprecated overload with DataBindingUtil.getDefaultComponent(),
 * and that overload calls into ViewDataBinding with this layout's resource id.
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

/**
 * Binding for R.layout.lc_space_profile_card_content; LcSpaceProfileCardContentBindingImpl maps the views onto these fields.
 */
public abstract class LcSpaceProfileCardContentBinding extends ViewDataBinding {
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avatar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDescription;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSpace;

  /**
   * Unlike the other fields, this holds a nested binding for an included layout, not a single
   * view, so its own views are reached through it.
   */
  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding information;

  @NonNull
  public final android.widget.ImageView ivSpaceCardEdit;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout profile;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvSpaceNameExisted;

  @NonNull
  public final android.widget.TextView tvSpaceNameSpecialCharacter;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.profile.WordCountEditText wordCountDescription;

  @NonNull
  public final com.m800.liveconnect.mobile.sdk.uikit.ui.profile.WordCountEditText wordCountSpace;

  /**
   * Protected so a subclass's setViewModel can write it. It is null until setViewModel is called.
   */
  @Bindable
  protected com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical field order, and a subclass must pass them in exactly this
   * sequence because adjacent parameters share types. _localFieldCount goes to the base class to
   * size its observed-field tracking.
   */
  protected LcSpaceProfileCardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avatar,
      androidx.constraintlayout.widget.ConstraintLayout clDescription,
      androidx.constraintlayout.widget.ConstraintLayout clSpace,
      com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding information,
      android.widget.ImageView ivSpaceCardEdit,
      androidx.constraintlayout.widget.ConstraintLayout profile,
      android.widget.TextView tvCancel,
      android.widget.TextView tvSave,
      android.widget.TextView tvSpaceNameExisted,
      android.widget.TextView tvSpaceNameSpecialCharacter,
      com.m800.liveconnect.mobile.sdk.uikit.ui.profile.WordCountEditText wordCountDescription,
      com.m800.liveconnect.mobile.sdk.uikit.ui.profile.WordCountEditText wordCountSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.clDescription = clDescription;
    this.clSpace = clSpace;
    this.information = information;
    this.ivSpaceCardEdit = ivSpaceCardEdit;
    this.profile = profile;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvSpaceNameExisted = tvSpaceNameExisted;
    this.tvSpaceNameSpecialCharacter = tvSpaceNameSpecialCharacter;
    this.wordCountDescription = wordCountDescription;
    this.wordCountSpace = wordCountSpace;
  }

  /**
   * Abstract here, so callers can set the model through the base type without knowing the concrete
   * class.
   */
  public abstract void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel viewModel);

  @Nullable
  public com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectSpaceProfileCardViewModel getViewModel() {
    // Returns whatever was last stored, or null if no model has been set.
    return mViewModel;
  }

  @NonNull
  public static LcSpaceProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into root and attaches it when attachToRoot is true. The generic type
    // argument fixes the return type.
    return ViewDataBinding.<LcSpaceProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_space_profile_card_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcSpaceProfileCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the overload below inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached, and no
    // parent layout params are applied.
    return ViewDataBinding.<LcSpaceProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_space_profile_card_content, null, false, component);
  }

  @NonNull
  public static LcSpaceProfileCardContentBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSpaceProfileCardContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the base bind returns a general binding, which is
    // cast here.
    return (LcSpaceProfileCardContentBinding) bind(component, view, R.layout.lc_space_profile_card_content);
  }
}
