/*
 * Holds typed handles to the views of the personal contact tab and offers static factories that
 * inflate or attach that layout. The tab has three sections: personal, phone and email. Each
 * section has a header, a content container and a spacer. The headers are nested bindings of the
 * expandable header layout rather than plain views, so their own fields are reached through these
 * handles. A separate block holds the duplicated-contact notice and its two actions. As in the
 * sibling bindings, the overloads without a component use the default component and resolve
 * R.layout.lc_sf_contact_tab_personal through ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcSfContactTabPersonalBinding extends ViewDataBinding {
  /**
   * Container for the duplicated-contact notice, its header, title, description, action icon and
   * the link and save actions.
   */
  @NonNull
  public final LinearLayout duplicatedContact;

  /**
   * A nested binding for an included header layout, not a view; reach its views through its own
   * fields.
   */
  @NonNull
  public final LcDetailHeaderExpandableBinding headerEmailInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerPersonalInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerPhoneInfo;

  @NonNull
  public final AppCompatImageView ivDuplicatedAction;

  /**
   * Outer container of the tab content.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * Holds the email entries shown under headerEmailInfo.
   */
  @NonNull
  public final LinearLayout llEmailInfo;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llPhoneInfo;

  /**
   * Spacer paired with the email section, one of three matching the three sections.
   */
  @NonNull
  public final Space spaceEmailInfo;

  @NonNull
  public final Space spacePersonalInfo;

  @NonNull
  public final Space spacePhoneInfo;

  @NonNull
  public final TextView tvDuplicatedContactHeader;

  @NonNull
  public final TextView tvDuplicatedDescription;

  @NonNull
  public final TextView tvDuplicatedTitle;

  /**
   * Action in the duplicated-contact block; no click handling is set in this class, so callers
   * attach listeners.
   */
  @NonNull
  public final TextView tvLinkWithContact;

  @NonNull
  public final TextView tvSaveAsContact;

  /**
   * Only subclasses call this; the three header bindings must already be created for their
   * included layouts, and all seventeen handles are final for the binding's lifetime.
   */
  protected LcSfContactTabPersonalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout duplicatedContact,
      LcDetailHeaderExpandableBinding headerEmailInfo,
      LcDetailHeaderExpandableBinding headerPersonalInfo,
      LcDetailHeaderExpandableBinding headerPhoneInfo, AppCompatImageView ivDuplicatedAction,
      LinearLayout llContainer, LinearLayout llEmailInfo, LinearLayout llPersonalInfo,
      LinearLayout llPhoneInfo, Space spaceEmailInfo, Space spacePersonalInfo,
      Space spacePhoneInfo, TextView tvDuplicatedContactHeader, TextView tvDuplicatedDescription,
      TextView tvDuplicatedTitle, TextView tvLinkWithContact, TextView tvSaveAsContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duplicatedContact = duplicatedContact;
    this.headerEmailInfo = headerEmailInfo;
    this.headerPersonalInfo = headerPersonalInfo;
    this.headerPhoneInfo = headerPhoneInfo;
    this.ivDuplicatedAction = ivDuplicatedAction;
    this.llContainer = llContainer;
    this.llEmailInfo = llEmailInfo;
    this.llPersonalInfo = llPersonalInfo;
    this.llPhoneInfo = llPhoneInfo;
    this.spaceEmailInfo = spaceEmailInfo;
    this.spacePersonalInfo = spacePersonalInfo;
    this.spacePhoneInfo = spacePhoneInfo;
    this.tvDuplicatedContactHeader = tvDuplicatedContactHeader;
    this.tvDuplicatedDescription = tvDuplicatedDescription;
    this.tvDuplicatedTitle = tvDuplicatedTitle;
    this.tvLinkWithContact = tvLinkWithContact;
    this.tvSaveAsContact = tvSaveAsContact;
  }

  /**
   * attachToRoot decides whether the tab is added to root or root only supplies layout params.
   */
  @NonNull
  public static LcSfContactTabPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSfContactTabPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcSfContactTabPersonalBinding>inflateInternal(inflater, R.layout.lc_sf_contact_tab_personal, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not resolved.
   */
  @NonNull
  public static LcSfContactTabPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcSfContactTabPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcSfContactTabPersonalBinding>inflateInternal(inflater, R.layout.lc_sf_contact_tab_personal, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, including its three included headers.
   */
  public static LcSfContactTabPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcSfContactTabPersonalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcSfContactTabPersonalBinding)bind(component, view, R.layout.lc_sf_contact_tab_personal);
  }
}
