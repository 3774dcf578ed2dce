/*
 * Declares the typed view fields and nested-binding fields for the staff profile main content
 * layout, along with the static entry points that inflate or attach it. A subclass passes every
 * reference through the protected constructor, together with the count of observed local fields,
 * and these are stored in final fields. The inflate overloads differ only in parent, attach flag
 * and binding component. The forms without a component use the default one, and all of them
 * inflate the same layout resource. bind wraps a view tree that already exists instead of
 * inflating a new one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcStaffProfileMainContentBinding extends ViewDataBinding {
  /**
   * Detail rows are nested bindings included from another layout; each owns its own views and is
   * driven by the containing binding.
   */
  @NonNull
  public final LcDetailRowBinding department;

  @NonNull
  public final LcDetailRowBinding extensionNumber;

  /**
   * The expandable section headers are nested bindings too, one each for email, other and phone
   * information.
   */
  @NonNull
  public final LcDetailHeaderExpandableBinding headerEmailInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerOtherInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerPhoneInfo;

  @NonNull
  public final LcDetailRowBinding jobTitle;

  /**
   * Containers, spacers, the scroll view and the text views are plain views held directly, with no
   * binding of their own.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llEmailInfo;

  @NonNull
  public final LinearLayout llOtherInfo;

  @NonNull
  public final LinearLayout llPhoneInfo;

  @NonNull
  public final Space spaceEmailInfo;

  @NonNull
  public final Space spacePhoneInfo;

  @NonNull
  public final LcDetailRowBinding supportLanguage;

  @NonNull
  public final LcDetailRowBinding supportLocation;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final LcDetailRowBinding thirdParty;

  @NonNull
  public final LcDetailRowBinding timeZone;

  @NonNull
  public final LcDetailRowBinding transferEndpoint;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeaderDescription;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the
   * references are stored exactly as given, with no checks.
   */
  protected LcStaffProfileMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcDetailRowBinding department, LcDetailRowBinding extensionNumber,
      LcDetailHeaderExpandableBinding headerEmailInfo,
      LcDetailHeaderExpandableBinding headerOtherInfo,
      LcDetailHeaderExpandableBinding headerPhoneInfo, LcDetailRowBinding jobTitle,
      LinearLayout llContainer, LinearLayout llEmailInfo, LinearLayout llOtherInfo,
      LinearLayout llPhoneInfo, Space spaceEmailInfo, Space spacePhoneInfo,
      LcDetailRowBinding supportLanguage, LcDetailRowBinding supportLocation,
      NestedScrollView svContainer, LcDetailRowBinding thirdParty, LcDetailRowBinding timeZone,
      LcDetailRowBinding transferEndpoint, TextView tvDescription, TextView tvHeaderDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.department = department;
    this.extensionNumber = extensionNumber;
    this.headerEmailInfo = headerEmailInfo;
    this.headerOtherInfo = headerOtherInfo;
    this.headerPhoneInfo = headerPhoneInfo;
    this.jobTitle = jobTitle;
    this.llContainer = llContainer;
    this.llEmailInfo = llEmailInfo;
    this.llOtherInfo = llOtherInfo;
    this.llPhoneInfo = llPhoneInfo;
    this.spaceEmailInfo = spaceEmailInfo;
    this.spacePhoneInfo = spacePhoneInfo;
    this.supportLanguage = supportLanguage;
    this.supportLocation = supportLocation;
    this.svContainer = svContainer;
    this.thirdParty = thirdParty;
    this.timeZone = timeZone;
    this.transferEndpoint = transferEndpoint;
    this.tvDescription = tvDescription;
    this.tvHeaderDescription = tvHeaderDescription;
  }

  @NonNull
  public static LcStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so the result matches the four-argument
    // form given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates lc_staff_profile_main_content under root, attaches it when
    // attachToRoot is true, and returns the binding for the new tree.
    return ViewDataBinding.<LcStaffProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_staff_profile_main_content, root, attachToRoot, component);
  }

  @NonNull
  public static LcStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached: a null root and false for attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcStaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as above, but with no parent for layout params and nothing attached.
    return ViewDataBinding.<LcStaffProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_staff_profile_main_content, null, false, component);
  }

  /**
   * Attaches a binding to a view tree that was already inflated, using the default component.
   */
  public static LcStaffProfileMainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcStaffProfileMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from lc_staff_profile_main_content.
    return (LcStaffProfileMainContentBinding)bind(component, view, R.layout.lc_staff_profile_main_content);
  }
}
