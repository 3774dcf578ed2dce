/*
 * Gives typed access to the views of the lc_fragment_login_service layout: the screen's
 * guidelines, its service inputs, its progress and error indicators, and an included footer.
 * Static inflate and bind overloads without a component argument use DataBindingUtil's default
 * component. They forward to the deprecated overloads, which pass
 * R.layout.lc_fragment_login_service to ViewDataBinding. The subclass locates every view and
 * passes it positionally to the protected constructor, which stores each in a final field.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectEditTextLayout;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentLoginServiceBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * This is a nested binding rather than a view. The concrete subclass registers it as a child and
   * observes it as its only local field, so changes in the footer can schedule a rebind of this
   * screen.
   */
  @NonNull
  public final LcLoginFooterBinding lcLoginFooter;

  @NonNull
  public final AppCompatSpinner lcServiceSelector;

  @NonNull
  public final TextView lcWarmingDescription;

  @NonNull
  public final M800Button liveConnectLoginButtonNext;

  @NonNull
  public final ProgressBar liveConnectLoginProgress;

  @NonNull
  public final TextView liveConnectLoginServiceTextError;

  @NonNull
  public final LiveConnectEditTextLayout liveConnectLoginServiceTextFieldServiceIdLayout;

  @NonNull
  public final TextView liveConnectLoginTextLogin;

  @NonNull
  public final LinearLayout llServiceSuffix;

  @NonNull
  public final TextView tvLearnMore;

  /**
   * The twelve view arguments are assigned by position. Swapping two of the same type, such as the
   * guidelines or the TextViews, would compile but wire the wrong view to a field.
   */
  protected LcFragmentLoginServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineStart,
      LcLoginFooterBinding lcLoginFooter, AppCompatSpinner lcServiceSelector,
      TextView lcWarmingDescription, M800Button liveConnectLoginButtonNext,
      ProgressBar liveConnectLoginProgress, TextView liveConnectLoginServiceTextError,
      LiveConnectEditTextLayout liveConnectLoginServiceTextFieldServiceIdLayout,
      TextView liveConnectLoginTextLogin, LinearLayout llServiceSuffix, TextView tvLearnMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lcLoginFooter = lcLoginFooter;
    this.lcServiceSelector = lcServiceSelector;
    this.lcWarmingDescription = lcWarmingDescription;
    this.liveConnectLoginButtonNext = liveConnectLoginButtonNext;
    this.liveConnectLoginProgress = liveConnectLoginProgress;
    this.liveConnectLoginServiceTextError = liveConnectLoginServiceTextError;
    this.liveConnectLoginServiceTextFieldServiceIdLayout = liveConnectLoginServiceTextFieldServiceIdLayout;
    this.liveConnectLoginTextLogin = liveConnectLoginTextLogin;
    this.llServiceSuffix = llServiceSuffix;
    this.tvLearnMore = tvLearnMore;
  }

  @NonNull
  public static LcFragmentLoginServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentLoginServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only takes layout parameters from root.
    return ViewDataBinding.<LcFragmentLoginServiceBinding>inflateInternal(inflater, R.layout.lc_fragment_login_service, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentLoginServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentLoginServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no root-dependent layout parameters are applied.
    return ViewDataBinding.<LcFragmentLoginServiceBinding>inflateInternal(inflater, R.layout.lc_fragment_login_service, null, false, component);
  }

  public static LcFragmentLoginServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentLoginServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base ViewDataBinding result for a view already inflated from this layout.
    return (LcFragmentLoginServiceBinding)bind(component, view, R.layout.lc_fragment_login_service);
  }
}
