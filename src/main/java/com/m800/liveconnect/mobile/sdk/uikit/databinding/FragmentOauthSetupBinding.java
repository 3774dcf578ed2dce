/*
 * Holds typed references to the eight views of the fragment_oauth_setup layout: two M800Button
 * actions, the image, a progress bar with its dimming view, the bottom button container and two
 * text views. Static factories either inflate that layout or attach to a view already inflated
 * from it. The overloads without a component use DataBindingUtil's default component and forward
 * to their component-taking twins. Those twins call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_oauth_setup. A concrete subclass passes the views in through the protected
 * constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class FragmentOauthSetupBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnSetupContinue;

  @NonNull
  public final M800Button btnSetupLater;

  @NonNull
  public final AppCompatImageView ivSetupImage;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlBottomButtonArea;

  @NonNull
  public final TextView tvSetupMessage;

  @NonNull
  public final TextView tvSetupTitle;

  @NonNull
  public final View vProgressDim;

  /**
   * Receives every view already resolved by the subclass; the local field count is handed to
   * ViewDataBinding to size its observed-field tracking.
   */
  protected FragmentOauthSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      M800Button btnSetupContinue, M800Button btnSetupLater, AppCompatImageView ivSetupImage,
      ProgressBar progressbar, RelativeLayout rlBottomButtonArea, TextView tvSetupMessage,
      TextView tvSetupTitle, View vProgressDim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetupContinue = btnSetupContinue;
    this.btnSetupLater = btnSetupLater;
    this.ivSetupImage = ivSetupImage;
    this.progressbar = progressbar;
    this.rlBottomButtonArea = rlBottomButtonArea;
    this.tvSetupMessage = tvSetupMessage;
    this.tvSetupTitle = tvSetupTitle;
    this.vProgressDim = vProgressDim;
  }

  @NonNull
  public static FragmentOauthSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so this overload and the four-argument one
    // produce the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOauthSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so the caller decides whether the inflated tree
    // joins root.
    return ViewDataBinding.<FragmentOauthSetupBinding>inflateInternal(inflater, R.layout.fragment_oauth_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOauthSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOauthSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the view comes back unattached and without parent
    // layout params.
    return ViewDataBinding.<FragmentOauthSetupBinding>inflateInternal(inflater, R.layout.fragment_oauth_setup, null, false, component);
  }

  public static FragmentOauthSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOauthSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_oauth_setup, because bind chooses
    // the binding class by that layout id.
    return (FragmentOauthSetupBinding)bind(component, view, R.layout.fragment_oauth_setup);
  }
}
