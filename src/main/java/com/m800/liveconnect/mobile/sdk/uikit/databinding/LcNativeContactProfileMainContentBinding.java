/*
 * Declares the binding type for the lc_native_contact_profile_main_content layout, whose fields
 * mix plain views with bindings of included layouts. The name and organization rows are
 * LcDetailRowBinding objects. The address, email, other, phone and social-media headers are
 * LcDetailHeaderExpandableBinding objects with LinearLayout and Space fields named alike, and the
 * two staff chat-room settings are LcProfileSettingBinding objects. Everything is held in public
 * final fields set once by the constructor; inflate and bind only supply this layout id and a
 * binding component to the superclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcNativeContactProfileMainContentBinding extends ViewDataBinding {
  /**
   * Included rows are held as their own binding objects, so a caller reaches a row's views through
   * a second field access on that binding rather than directly here.
   */
  public final LcDetailRowBinding anniversary;

  public final LcDetailRowBinding birthday;

  public final LinearLayout chatRoomSettingGroup;

  public final LcDetailRowBinding company;

  public final LcDetailRowBinding department;

  public final LcDetailRowBinding firstName;

  /**
   * Five expandable headers, one per info section. Each is a nested binding, not a view, so its
   * view is reached through that binding's getRoot().
   */
  public final LcDetailHeaderExpandableBinding headerAddressInfo;

  public final LcDetailHeaderExpandableBinding headerEmailInfo;

  public final LcDetailHeaderExpandableBinding headerOtherInfo;

  public final LcDetailHeaderExpandableBinding headerPhoneInfo;

  public final LcDetailHeaderExpandableBinding headerSocialMediaInfo;

  public final LcDetailRowBinding jobTitle;

  public final LcDetailRowBinding lastName;

  /**
   * Nine LinearLayout containers with the ll prefix. Social media has two, llCustomSocialMediaInfo
   * and llDefaultSocialMediaInfo, while the address, email, other and phone sections have one
   * each.
   */
  public final LinearLayout llAddressInfo;

  public final LinearLayout llContainer;

  public final LinearLayout llCustomSocialMediaInfo;

  public final LinearLayout llDefaultSocialMediaInfo;

  public final LinearLayout llEmailInfo;

  public final LinearLayout llOtherInfo;

  public final LinearLayout llPhoneInfo;

  public final LinearLayout llRelationInfo;

  public final LinearLayout llWebsiteUrlInfo;

  /**
   * One Space per headed section, carrying the same suffix as that section's header and container
   * fields.
   */
  public final Space spaceAddressInfo;

  public final Space spaceEmailInfo;

  public final Space spaceOtherInfo;

  public final Space spacePhoneInfo;

  public final Space spaceSocialMediaInfo;

  /**
   * The mute and share-media settings are included bindings of the same type, so only the field
   * name tells them apart. chatRoomSettingGroup and staffChatroomSpace are the plain views beside
   * them.
   */
  public final LcProfileSettingBinding staffChatroomSettingMute;

  public final LcProfileSettingBinding staffChatroomSettingShareMedia;

  public final Space staffChatroomSpace;

  /**
   * The NestedScrollView is the only scrolling view among the fields.
   */
  public final NestedScrollView svContainer;

  public final TextView tvDescription;

  public final TextView tvHeaderDescription;

  public final TextView tvSaveNewContact;

  public final TextView tvUpdateExistingContact;

  /**
   * Takes thirty-five views and nested bindings in alphabetical order of the field names. Many
   * neighbours share a type (LcDetailRowBinding, LinearLayout, Space, TextView), so a misordered
   * argument still compiles and silently swaps fields.
   */
  protected LcNativeContactProfileMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcDetailRowBinding anniversary, LcDetailRowBinding birthday,
      LinearLayout chatRoomSettingGroup, LcDetailRowBinding company,
      LcDetailRowBinding department, LcDetailRowBinding firstName,
      LcDetailHeaderExpandableBinding headerAddressInfo,
      LcDetailHeaderExpandableBinding headerEmailInfo,
      LcDetailHeaderExpandableBinding headerOtherInfo,
      LcDetailHeaderExpandableBinding headerPhoneInfo,
      LcDetailHeaderExpandableBinding headerSocialMediaInfo, LcDetailRowBinding jobTitle,
      LcDetailRowBinding lastName, LinearLayout llAddressInfo, LinearLayout llContainer,
      LinearLayout llCustomSocialMediaInfo, LinearLayout llDefaultSocialMediaInfo,
      LinearLayout llEmailInfo, LinearLayout llOtherInfo, LinearLayout llPhoneInfo,
      LinearLayout llRelationInfo, LinearLayout llWebsiteUrlInfo, Space spaceAddressInfo,
      Space spaceEmailInfo, Space spaceOtherInfo, Space spacePhoneInfo, Space spaceSocialMediaInfo,
      LcProfileSettingBinding staffChatroomSettingMute,
      LcProfileSettingBinding staffChatroomSettingShareMedia, Space staffChatroomSpace,
      NestedScrollView svContainer, TextView tvDescription, TextView tvHeaderDescription,
      TextView tvSaveNewContact, TextView tvUpdateExistingContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anniversary = anniversary;
    this.birthday = birthday;
    this.chatRoomSettingGroup = chatRoomSettingGroup;
    this.company = company;
    this.department = department;
    this.firstName = firstName;
    this.headerAddressInfo = headerAddressInfo;
    this.headerEmailInfo = headerEmailInfo;
    this.headerOtherInfo = headerOtherInfo;
    this.headerPhoneInfo = headerPhoneInfo;
    this.headerSocialMediaInfo = headerSocialMediaInfo;
    this.jobTitle = jobTitle;
    this.lastName = lastName;
    this.llAddressInfo = llAddressInfo;
    this.llContainer = llContainer;
    this.llCustomSocialMediaInfo = llCustomSocialMediaInfo;
    this.llDefaultSocialMediaInfo = llDefaultSocialMediaInfo;
    this.llEmailInfo = llEmailInfo;
    this.llOtherInfo = llOtherInfo;
    this.llPhoneInfo = llPhoneInfo;
    this.llRelationInfo = llRelationInfo;
    this.llWebsiteUrlInfo = llWebsiteUrlInfo;
    this.spaceAddressInfo = spaceAddressInfo;
    this.spaceEmailInfo = spaceEmailInfo;
    this.spaceOtherInfo = spaceOtherInfo;
    this.spacePhoneInfo = spacePhoneInfo;
    this.spaceSocialMediaInfo = spaceSocialMediaInfo;
    this.staffChatroomSettingMute = staffChatroomSettingMute;
    this.staffChatroomSettingShareMedia = staffChatroomSettingShareMedia;
    this.staffChatroomSpace = staffChatroomSpace;
    this.svContainer = svContainer;
    this.tvDescription = tvDescription;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvSaveNewContact = tvSaveNewContact;
    this.tvUpdateExistingContact = tvUpdateExistingContact;
  }

  public static LcNativeContactProfileMainContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. A non-null root supplies layout params,
    // and attachToRoot decides whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcNativeContactProfileMainContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LcNativeContactProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_native_contact_profile_main_content, root, attachToRoot, component);
  }

  public static LcNativeContactProfileMainContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcNativeContactProfileMainContentBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the layout's top-level layout_ attributes are not applied until the caller
    // adds the view to a container that gives it params.
    return ViewDataBinding.<LcNativeContactProfileMainContentBinding>inflateInternal(inflater, R.layout.lc_native_contact_profile_main_content, null, false, component);
  }

  public static LcNativeContactProfileMainContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcNativeContactProfileMainContentBinding bind(View view, Object component) {
    // The superclass resolves the binding for this layout id. The cast expects view to be the root
    // of lc_native_contact_profile_main_content, not a child inside it.
    return (LcNativeContactProfileMainContentBinding)bind(component, view, R.layout.lc_native_contact_profile_main_content);
  }
}
