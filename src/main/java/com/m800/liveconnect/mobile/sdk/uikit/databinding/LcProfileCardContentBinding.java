/*
 * Provides the typed view handle for the lc_profile_card_content layout: an avatar view, a
 * ConstraintLayout container, a nested binding for the included profile-information layout, and a
 * bindable view model slot. Callers get an instance from the static inflate or bind factories,
 * which pass the layout resource to the ViewDataBinding machinery using the default binding
 * component. They then supply a view model through setViewModel, which a concrete subclass such as
 * LcProfileCardContentBindingImpl implements.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.ProfileInformationViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;

abstract public class LcProfileCardContentBinding extends ViewDataBinding {
  @NonNull
  public final LiveConnectAvatar avatar;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Child binding for the included layout. Its view model is not set by callers here; the subclass
   * pushes this binding's view model into it during each binding pass.
   */
  @NonNull
  public final LayoutProfileInformationBinding information;

  /**
   * Read by getViewModel. Only the subclass setter writes it, and that setter also marks the value
   * dirty and schedules a rebind.
   */
  @Bindable
  protected ProfileInformationViewModel mViewModel;

  /**
   * Receives views the subclass has already located and stores them in public final fields for
   * callers.
   */
  protected LcProfileCardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveConnectAvatar avatar, ConstraintLayout container,
      LayoutProfileInformationBinding information) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.information = information;
  }

  public abstract void setViewModel(@Nullable ProfileInformationViewModel viewModel);

  @Nullable
  public ProfileInformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LcProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers don't need one; the four-argument overload
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the card layout under root, attaching it only when attachToRoot is true, and
    // returns the result typed as this class.
    return ViewDataBinding.<LcProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_profile_card_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcProfileCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcProfileCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root view is not yet placed in any
    // hierarchy.
    return ViewDataBinding.<LcProfileCardContentBinding>inflateInternal(inflater, R.layout.lc_profile_card_content, null, false, component);
  }

  public static LcProfileCardContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcProfileCardContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from lc_profile_card_content; the cast relies on the view
    // coming from that layout.
    return (LcProfileCardContentBinding)bind(component, view, R.layout.lc_profile_card_content);
  }
}
