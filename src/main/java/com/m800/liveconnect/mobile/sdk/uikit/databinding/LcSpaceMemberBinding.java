/*
 * Defines the typed binding for the lc_space_member layout, which exposes five views: two
 * LinearLayouts, a Space and two TextViews. It keeps no variables, so callers set text on tvTitle
 * and tvDescription directly. The static factories fill in DataBindingUtil's default component
 * when none is given, then inflate or bind using R.layout.lc_space_member.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSpaceMemberBinding extends ViewDataBinding {
  /**
   * An inner container that the subclass looks up by id, at slot 4.
   */
  public final LinearLayout llSpaceMemberContainer;

  /**
   * The root LinearLayout of the layout, at slot 0.
   */
  public final LinearLayout spaceMember;

  /**
   * A Space view, found by id, that the layout uses for spacing.
   */
  public final Space spacePhoneInfo;

  /**
   * A description text view; the subclass sets its text color but never its text.
   */
  public final TextView tvDescription;

  /**
   * A title text view found by id; it gets no color from the subclass, so its style comes from the
   * layout alone.
   */
  public final TextView tvTitle;

  protected LcSpaceMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSpaceMemberContainer, LinearLayout spaceMember, Space spacePhoneInfo,
      TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpaceMemberContainer = llSpaceMemberContainer;
    this.spaceMember = spaceMember;
    this.spacePhoneInfo = spacePhoneInfo;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public static LcSpaceMemberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout params and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceMemberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcSpaceMemberBinding>inflateInternal(inflater, R.layout.lc_space_member, root, attachToRoot, component);
  }

  public static LcSpaceMemberBinding inflate(LayoutInflater inflater) {
    // Uses a null parent, so no parent layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceMemberBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LcSpaceMemberBinding>inflateInternal(inflater, R.layout.lc_space_member, null, false, component);
  }

  public static LcSpaceMemberBinding bind(View view) {
    // Wraps a view already inflated from lc_space_member without inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSpaceMemberBinding bind(View view, Object component) {
    return (LcSpaceMemberBinding)bind(component, view, R.layout.lc_space_member);
  }
}
