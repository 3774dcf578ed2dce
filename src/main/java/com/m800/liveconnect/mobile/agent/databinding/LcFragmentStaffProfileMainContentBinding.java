/*
 * Abstract binding for the lc_fragment_staff_profile_main_content layout. It exposes nine views:
 * seven ConstraintLayout rows, a divider View and the NestedScrollView container. The constructor
 * stores each reference once in a final field. The inflate overloads create the tree from that
 * layout id, and bind wraps an existing root view. The variants without a component argument hand
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.R;

public abstract class LcFragmentStaffProfileMainContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aboutLayout;

  @NonNull
  public final ConstraintLayout loginOtherServiceLayout;

  /**
   * Typed only as View, so callers get only View members for the divider.
   */
  @NonNull
  public final View logoutDivider;

  @NonNull
  public final ConstraintLayout logoutLayout;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final ConstraintLayout sharelinkLayout;

  /**
   * Scroll container; in the implementing class it fills slot 0, the root of the tree.
   */
  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final ConstraintLayout switchServiceLayout;

  protected LcFragmentStaffProfileMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aboutLayout,
      ConstraintLayout loginOtherServiceLayout, View logoutDivider, ConstraintLayout logoutLayout,
      ConstraintLayout profileLayout, ConstraintLayout settingsLayout,
      ConstraintLayout sharelinkLayout, NestedScrollView svContainer,
      ConstraintLayout switchServiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.loginOtherServiceLayout = loginOtherServiceLayout;
    this.logoutDivider = logoutDivider;
    this.logoutLayout = logoutLayout;
    this.profileLayout = profileLayout;
    this.settingsLayout = settingsLayout;
    this.sharelinkLayout = sharelinkLayout;
    this.svContainer = svContainer;
    this.switchServiceLayout = switchServiceLayout;
  }

  @NonNull
  public static LcFragmentStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<LcFragmentStaffProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_fragment_staff_profile_main_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the result comes back detached and its root has no parent layout parameters.
    return ViewDataBinding.<LcFragmentStaffProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_fragment_staff_profile_main_content, null, false, component);
  }

  public static LcFragmentStaffProfileMainContentBinding bind(@NonNull View view) {
    // Same as bind(view, component) with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentStaffProfileMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already be the root of an inflated lc_fragment_staff_profile_main_content
    // tree.
    return (LcFragmentStaffProfileMainContentBinding)bind(component, view, R.layout.lc_fragment_staff_profile_main_content);
  }
}
