/*
 * Holds typed references to the button, image and two text views of the fragment_oauth_result
 * layout, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component to their component-taking twins. Those twins call ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_oauth_result. A concrete subclass supplies the actual view instances
 * through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class FragmentOauthResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSetupSuccessStart;

  @NonNull
  public final AppCompatImageView ivSetupImage;

  @NonNull
  public final TextView tvSetupMessage;

  @NonNull
  public final TextView tvSetupTitle;

  /**
   * Called by a subclass with views it has already located in the inflated tree; the local field
   * count goes to ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected FragmentOauthResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetupSuccessStart, AppCompatImageView ivSetupImage, TextView tvSetupMessage,
      TextView tvSetupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetupSuccessStart = btnSetupSuccessStart;
    this.ivSetupImage = ivSetupImage;
    this.tvSetupMessage = tvSetupMessage;
    this.tvSetupTitle = tvSetupTitle;
  }

  @NonNull
  public static FragmentOauthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never installed a binding component
    // get the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOauthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot flag are passed through unchanged, so whether the new view is
    // added to root is decided by attachToRoot.
    return ViewDataBinding.<FragmentOauthResultBinding>inflateInternal(inflater, R.layout.fragment_oauth_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOauthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOauthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned detached and
    // no parent layout params are applied.
    return ViewDataBinding.<FragmentOauthResultBinding>inflateInternal(inflater, R.layout.fragment_oauth_result, null, false, component);
  }

  public static FragmentOauthResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOauthResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_oauth_result inflation, since
    // the layout id is what bind uses to pick the binding class.
    return (FragmentOauthResultBinding)bind(component, view, R.layout.fragment_oauth_result);
  }
}
