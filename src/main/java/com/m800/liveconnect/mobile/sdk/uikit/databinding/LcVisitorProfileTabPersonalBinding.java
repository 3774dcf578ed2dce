/*
 * Holds typed references to the views of the personal tab in a visitor profile layout, and creates
 * them by inflating that layout or by binding to an already inflated view. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and pass it to the matching deprecated
 * overload. Those pass the layout resource to ViewDataBinding's inflateInternal or bind, which
 * returns the concrete object whose constructor fills these fields. Each field is assigned once at
 * construction, so callers read views from it instead of looking them up by id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

/**
 * Abstract, so instances are obtained only through the static inflate and bind factories, which
 * return a concrete subclass produced by the data binding runtime for this layout. Fields typed as
 * other binding classes, such as changeLog, owner, shareWith and the header fields, are nested
 * binding objects rather than plain views, so their own child views are reached through them.
 */
public abstract class LcVisitorProfileTabPersonalBinding extends ViewDataBinding {
  @NonNull
  public final LcDetailActionRowBinding changeLog;

  @NonNull
  public final LinearLayout duplicatedContact;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerAddressInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerChangeLogInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerEmailInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerExCustomFieldInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerPersonalInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerPhoneInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerSalesforceInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerShareInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerSocialInfo;

  @NonNull
  public final AppCompatImageView ivDuplicatedAction;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final LinearLayout llChangeLogInfo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llEmailInfo;

  @NonNull
  public final LinearLayout llExCustomFieldInfo;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llPhoneInfo;

  @NonNull
  public final LinearLayout llSalesforceInfo;

  @NonNull
  public final LinearLayout llShareInfo;

  @NonNull
  public final LinearLayout llSocialInfo;

  @NonNull
  public final LcDetailRowBinding owner;

  @NonNull
  public final LcDetailActionRowBinding shareWith;

  @NonNull
  public final Space spaceAddressInfo;

  @NonNull
  public final Space spaceChangeLogInfo;

  @NonNull
  public final Space spaceEmailInfo;

  @NonNull
  public final Space spaceExCustomFieldInfo;

  @NonNull
  public final Space spacePersonalInfo;

  @NonNull
  public final Space spacePhoneInfo;

  @NonNull
  public final Space spaceSalesforceInfo;

  @NonNull
  public final Space spaceShareInfo;

  @NonNull
  public final Space spaceSocialInfo;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvDuplicatedContactHeader;

  @NonNull
  public final TextView tvDuplicatedDescription;

  @NonNull
  public final TextView tvDuplicatedTitle;

  @NonNull
  public final M800Button tvLinkContact;

  @NonNull
  public final M800Button tvRemove;

  @NonNull
  public final M800Button tvTransfer;

  /**
   * Stores each argument in the field of the same name without checks or copies, so whatever the
   * runtime passes, null included, is what callers later read.
   */
  protected LcVisitorProfileTabPersonalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcDetailActionRowBinding changeLog, LinearLayout duplicatedContact,
      LcDetailHeaderExpandableBinding headerAddressInfo,
      LcDetailHeaderExpandableBinding headerChangeLogInfo,
      LcDetailHeaderExpandableBinding headerEmailInfo,
      LcDetailHeaderExpandableBinding headerExCustomFieldInfo,
      LcDetailHeaderExpandableBinding headerPersonalInfo,
      LcDetailHeaderExpandableBinding headerPhoneInfo,
      LcDetailHeaderExpandableBinding headerSalesforceInfo,
      LcDetailHeaderExpandableBinding headerShareInfo,
      LcDetailHeaderExpandableBinding headerSocialInfo, AppCompatImageView ivDuplicatedAction,
      LinearLayout llAddressInfo, LinearLayout llChangeLogInfo, LinearLayout llContainer,
      LinearLayout llEmailInfo, LinearLayout llExCustomFieldInfo, LinearLayout llPersonalInfo,
      LinearLayout llPhoneInfo, LinearLayout llSalesforceInfo, LinearLayout llShareInfo,
      LinearLayout llSocialInfo, LcDetailRowBinding owner, LcDetailActionRowBinding shareWith,
      Space spaceAddressInfo, Space spaceChangeLogInfo, Space spaceEmailInfo,
      Space spaceExCustomFieldInfo, Space spacePersonalInfo, Space spacePhoneInfo,
      Space spaceSalesforceInfo, Space spaceShareInfo, Space spaceSocialInfo,
      NestedScrollView svContainer, TextView tvDuplicatedContactHeader,
      TextView tvDuplicatedDescription, TextView tvDuplicatedTitle, M800Button tvLinkContact,
      M800Button tvRemove, M800Button tvTransfer) {
    // Must run first; hands the binding component, the root view and the count of observable local
    // fields to ViewDataBinding, which uses them for its own bookkeeping before any field here is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLog = changeLog;
    this.duplicatedContact = duplicatedContact;
    this.headerAddressInfo = headerAddressInfo;
    this.headerChangeLogInfo = headerChangeLogInfo;
    this.headerEmailInfo = headerEmailInfo;
    this.headerExCustomFieldInfo = headerExCustomFieldInfo;
    this.headerPersonalInfo = headerPersonalInfo;
    this.headerPhoneInfo = headerPhoneInfo;
    this.headerSalesforceInfo = headerSalesforceInfo;
    this.headerShareInfo = headerShareInfo;
    this.headerSocialInfo = headerSocialInfo;
    this.ivDuplicatedAction = ivDuplicatedAction;
    this.llAddressInfo = llAddressInfo;
    this.llChangeLogInfo = llChangeLogInfo;
    this.llContainer = llContainer;
    this.llEmailInfo = llEmailInfo;
    this.llExCustomFieldInfo = llExCustomFieldInfo;
    this.llPersonalInfo = llPersonalInfo;
    this.llPhoneInfo = llPhoneInfo;
    this.llSalesforceInfo = llSalesforceInfo;
    this.llShareInfo = llShareInfo;
    this.llSocialInfo = llSocialInfo;
    this.owner = owner;
    this.shareWith = shareWith;
    this.spaceAddressInfo = spaceAddressInfo;
    this.spaceChangeLogInfo = spaceChangeLogInfo;
    this.spaceEmailInfo = spaceEmailInfo;
    this.spaceExCustomFieldInfo = spaceExCustomFieldInfo;
    this.spacePersonalInfo = spacePersonalInfo;
    this.spacePhoneInfo = spacePhoneInfo;
    this.spaceSalesforceInfo = spaceSalesforceInfo;
    this.spaceShareInfo = spaceShareInfo;
    this.spaceSocialInfo = spaceSocialInfo;
    this.svContainer = svContainer;
    this.tvDuplicatedContactHeader = tvDuplicatedContactHeader;
    this.tvDuplicatedDescription = tvDuplicatedDescription;
    this.tvDuplicatedTitle = tvDuplicatedTitle;
    this.tvLinkContact = tvLinkContact;
    this.tvRemove = tvRemove;
    this.tvTransfer = tvTransfer;
  }

  @NonNull
  public static LcVisitorProfileTabPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers who never set one get the same
    // result as passing null-equivalent defaults through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static LcVisitorProfileTabPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true and a non-null root the inflated view
    // is added to root; with false, root only supplies layout parameters and the caller must add
    // the view itself.
    return ViewDataBinding.<LcVisitorProfileTabPersonalBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_tab_personal, root, attachToRoot, component);
  }

  @NonNull
  public static LcVisitorProfileTabPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcVisitorProfileTabPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and gets no layout
    // parameters from one; the caller must attach it to a container afterwards.
    return ViewDataBinding.<LcVisitorProfileTabPersonalBinding>inflateInternal(inflater, R.layout.lc_visitor_profile_tab_personal, null, false, component);
  }

  /**
   * Use this when the view already exists, for example one inflated elsewhere from
   * lc_visitor_profile_tab_personal, instead of inflating a new copy; it supplies the default
   * component.
   */
  public static LcVisitorProfileTabPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @Deprecated
  public static LcVisitorProfileTabPersonalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast here; the view
    // passed in is expected to be the root of lc_visitor_profile_tab_personal, since that layout
    // id is what the runtime is asked to bind against.
    return (LcVisitorProfileTabPersonalBinding)bind(component, view, R.layout.lc_visitor_profile_tab_personal);
  }
}
