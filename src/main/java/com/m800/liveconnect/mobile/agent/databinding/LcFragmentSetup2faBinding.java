/*
 * Abstract binding for the lc_fragment_setup_2fa layout. It holds final references to the login
 * button, the included login footer's own binding and two text views, and the constructor fills
 * each of these once. The static inflate overloads build that layout through inflateInternal, and
 * bind wraps a view tree that already exists. The overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which do the work.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

public abstract class LcFragmentSetup2faBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  /**
   * This field is the included footer's binding object, not a view, so the footer's own views are
   * reached through it.
   */
  @NonNull
  public final LcLoginFooterBinding lcLoginFooter;

  @NonNull
  public final TextView tvSetup2faDescription;

  @NonNull
  public final TextView tvSetup2faTitle;

  protected LcFragmentSetup2faBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin, LcLoginFooterBinding lcLoginFooter, TextView tvSetup2faDescription,
      TextView tvSetup2faTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.lcLoginFooter = lcLoginFooter;
    this.tvSetup2faDescription = tvSetup2faDescription;
    this.tvSetup2faTitle = tvSetup2faTitle;
  }

  @NonNull
  public static LcFragmentSetup2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so it gives the same result as the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSetup2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater defines.
    return ViewDataBinding.<LcFragmentSetup2faBinding>inflateInternal(inflater, R.layout.lc_fragment_setup_2fa, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentSetup2faBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSetup2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<LcFragmentSetup2faBinding>inflateInternal(inflater, R.layout.lc_fragment_setup_2fa, null, false, component);
  }

  public static LcFragmentSetup2faBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentSetup2faBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated lc_fragment_setup_2fa tree for this cast to
    // hold.
    return (LcFragmentSetup2faBinding)bind(component, view, R.layout.lc_fragment_setup_2fa);
  }
}
