/*
 * Exposes the views of the lc_inquiry_detail_main_content layout as public final fields, so screen
 * code can fill them without looking each view up by id. The static inflate overloads build a new
 * view tree from that layout, and bind wraps a tree that already exists. Both paths end in
 * ViewDataBinding, which supplies the concrete instance and hands every view to the protected
 * constructor. Fields typed as other binding classes wrap nested layouts, so their inner views are
 * reached through those objects rather than through this class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard;

/**
 * Abstract, so callers get instances only from inflate or bind. The protected constructor exists
 * for the concrete subclass that ViewDataBinding picks for this layout id.
 */
public abstract class LcInquiryDetailMainContentBinding extends ViewDataBinding {
  /**
   * A custom view class rather than a nested binding, so callers use it directly as a view and not
   * through an inner field.
   */
  @NonNull
  public final ContactSuggestionCard cardSuggestion;

  /**
   * A nested binding. The case id views live inside this object, so they are reached as caseId's
   * fields.
   */
  @NonNull
  public final InquiryCaseIdItemBinding caseId;

  /**
   * Many fields share the LcDetailRowBinding type, and each one is a separate instance of that row
   * layout. Code must choose a row by field name, because the type alone cannot tell them apart.
   */
  @NonNull
  public final LcDetailRowBinding channel;

  @NonNull
  public final LcDetailRowBinding channelDetail;

  @NonNull
  public final LinearLayout chatRoomDestinationGroup;

  @NonNull
  public final LinearLayout chatRoomSettingGroup;

  /**
   * This field and chatroomSettingShareMedia use the same settings-row binding type, so each holds
   * its own independent set of inner views.
   */
  @NonNull
  public final LcProfileSettingBinding chatroomSettingMute;

  @NonNull
  public final LcProfileSettingBinding chatroomSettingShareMedia;

  @NonNull
  public final LcDetailRowBinding company;

  @NonNull
  public final LcExternalContactIntegrityLabelListItemBinding contactLabel;

  @NonNull
  public final LcDetailRowBinding createdTime;

  @NonNull
  public final LcDetailRowBinding department;

  @NonNull
  public final LcDetailRowBinding destination;

  @NonNull
  public final LcDetailRowBinding destinationType;

  @NonNull
  public final LcDetailRowBinding deviceSourcePlatform;

  @NonNull
  public final LcDetailRowBinding email;

  @NonNull
  public final LcDetailRowBinding error;

  @NonNull
  public final LcDetailRowBinding geoLocation;

  @NonNull
  public final LcDetailRowBinding handledBy;

  @NonNull
  public final LcDetailRowBinding inquiryId;

  @NonNull
  public final LcDetailRowBinding inquiryType;

  @NonNull
  public final LcDetailRowBinding ipAddress;

  @NonNull
  public final LcDetailActionRowBinding journey;

  /**
   * Same binding type as participant, but a separate instance. Writing to one never changes the
   * other.
   */
  @NonNull
  public final LcInquiryIntegrityLabelItemBinding label;

  @NonNull
  public final LcDetailRowBinding language;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDeviceContent;

  @NonNull
  public final LinearLayout llOtherInquiryContainer;

  @NonNull
  public final LcDetailRowBinding localTimeNow;

  @NonNull
  public final LcDetailRowBinding location;

  @NonNull
  public final LcInquiryIntegrityLabelItemBinding participant;

  /**
   * The only field of LcDetailPhoneRowBinding type, so the phone row has its own layout and is not
   * one of the plain detail rows.
   */
  @NonNull
  public final LcDetailPhoneRowBinding phone;

  @NonNull
  public final LcDetailRowBinding queueDistribution;

  @NonNull
  public final LcDetailRowBinding respondDuration;

  @NonNull
  public final LcDetailRowBinding screenSize;

  @NonNull
  public final LcDetailRowBinding secondTime;

  @NonNull
  public final LcDetailRowBinding sourcePlatform;

  /**
   * A Space only reserves room in the layout and draws nothing, so there is no content to set on
   * it.
   */
  @NonNull
  public final Space spaceChatroomInfo;

  @NonNull
  public final LcDetailRowBinding status;

  @NonNull
  public final LcDetailRowBinding thirdTime;

  @NonNull
  public final LcDetailRowBinding timezone;

  @NonNull
  public final LcDetailRowBinding title;

  @NonNull
  public final TextView tvCustomerInfoTitle;

  @NonNull
  public final TextView tvDestinationTitle;

  @NonNull
  public final TextView tvDeviceInfoHeader;

  @NonNull
  public final TextView tvInquiryInfoHeader;

  @NonNull
  public final TextView tvJourneyHeader;

  @NonNull
  public final TextView tvLinkContact;

  @NonNull
  public final TextView tvOtherInquiryHeader;

  @NonNull
  public final TextView tvPersonalAction;

  @NonNull
  public final LcDetailRowBinding userAgent;

  /**
   * Stores each view the subclass passes in, and since every field is final, the references stay
   * fixed for the life of the binding. A caller must pass the views in exactly this order: many
   * neighbouring parameters share a type, so a swapped argument would still compile and would
   * silently bind the wrong view.
   */
  protected LcInquiryDetailMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ContactSuggestionCard cardSuggestion, InquiryCaseIdItemBinding caseId,
      LcDetailRowBinding channel, LcDetailRowBinding channelDetail,
      LinearLayout chatRoomDestinationGroup, LinearLayout chatRoomSettingGroup,
      LcProfileSettingBinding chatroomSettingMute,
      LcProfileSettingBinding chatroomSettingShareMedia, LcDetailRowBinding company,
      LcExternalContactIntegrityLabelListItemBinding contactLabel, LcDetailRowBinding createdTime,
      LcDetailRowBinding department, LcDetailRowBinding destination,
      LcDetailRowBinding destinationType, LcDetailRowBinding deviceSourcePlatform,
      LcDetailRowBinding email, LcDetailRowBinding error, LcDetailRowBinding geoLocation,
      LcDetailRowBinding handledBy, LcDetailRowBinding inquiryId,
      LcDetailRowBinding inquiryType, LcDetailRowBinding ipAddress,
      LcDetailActionRowBinding journey, LcInquiryIntegrityLabelItemBinding label,
      LcDetailRowBinding language, LinearLayout llContainer, LinearLayout llDeviceContent,
      LinearLayout llOtherInquiryContainer, LcDetailRowBinding localTimeNow,
      LcDetailRowBinding location, LcInquiryIntegrityLabelItemBinding participant,
      LcDetailPhoneRowBinding phone, LcDetailRowBinding queueDistribution,
      LcDetailRowBinding respondDuration, LcDetailRowBinding screenSize,
      LcDetailRowBinding secondTime, LcDetailRowBinding sourcePlatform, Space spaceChatroomInfo,
      LcDetailRowBinding status, LcDetailRowBinding thirdTime, LcDetailRowBinding timezone,
      LcDetailRowBinding title, TextView tvCustomerInfoTitle, TextView tvDestinationTitle,
      TextView tvDeviceInfoHeader, TextView tvInquiryInfoHeader, TextView tvJourneyHeader,
      TextView tvLinkContact, TextView tvOtherInquiryHeader, TextView tvPersonalAction,
      LcDetailRowBinding userAgent) {
    // Java requires the base constructor to run before any field is assigned. _localFieldCount is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSuggestion = cardSuggestion;
    this.caseId = caseId;
    this.channel = channel;
    this.channelDetail = channelDetail;
    this.chatRoomDestinationGroup = chatRoomDestinationGroup;
    this.chatRoomSettingGroup = chatRoomSettingGroup;
    this.chatroomSettingMute = chatroomSettingMute;
    this.chatroomSettingShareMedia = chatroomSettingShareMedia;
    this.company = company;
    this.contactLabel = contactLabel;
    this.createdTime = createdTime;
    this.department = department;
    this.destination = destination;
    this.destinationType = destinationType;
    this.deviceSourcePlatform = deviceSourcePlatform;
    this.email = email;
    this.error = error;
    this.geoLocation = geoLocation;
    this.handledBy = handledBy;
    this.inquiryId = inquiryId;
    this.inquiryType = inquiryType;
    this.ipAddress = ipAddress;
    this.journey = journey;
    this.label = label;
    this.language = language;
    this.llContainer = llContainer;
    this.llDeviceContent = llDeviceContent;
    this.llOtherInquiryContainer = llOtherInquiryContainer;
    this.localTimeNow = localTimeNow;
    this.location = location;
    this.participant = participant;
    this.phone = phone;
    this.queueDistribution = queueDistribution;
    this.respondDuration = respondDuration;
    this.screenSize = screenSize;
    this.secondTime = secondTime;
    this.sourcePlatform = sourcePlatform;
    this.spaceChatroomInfo = spaceChatroomInfo;
    this.status = status;
    this.thirdTime = thirdTime;
    this.timezone = timezone;
    this.title = title;
    this.tvCustomerInfoTitle = tvCustomerInfoTitle;
    this.tvDestinationTitle = tvDestinationTitle;
    this.tvDeviceInfoHeader = tvDeviceInfoHeader;
    this.tvInquiryInfoHeader = tvInquiryInfoHeader;
    this.tvJourneyHeader = tvJourneyHeader;
    this.tvLinkContact = tvLinkContact;
    this.tvOtherInquiryHeader = tvOtherInquiryHeader;
    this.tvPersonalAction = tvPersonalAction;
    this.userAgent = userAgent;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. This is the
   * overload to call when no custom binding component is in use.
   */
  @NonNull
  public static LcInquiryDetailMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates this layout under root. With attachToRoot false, the tree is returned unattached, and
   * root only supplies the layout parameters for its top view.
   */
  @Deprecated
  @NonNull
  public static LcInquiryDetailMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcInquiryDetailMainContentBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_main_content, root, attachToRoot, component);
  }

  /**
   * Delegates to the two-argument overload with the default component, so the result has no
   * parent.
   */
  @NonNull
  public static LcInquiryDetailMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the tree has no parent. Layout attributes on its top view are
   * not turned into parameters until the caller adds it to a container.
   */
  @Deprecated
  @NonNull
  public static LcInquiryDetailMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcInquiryDetailMainContentBinding>inflateInternal(inflater, R.layout.lc_inquiry_detail_main_content, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static LcInquiryDetailMainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout's id and casts the result. The cast relies
   * on the view having come from lc_inquiry_detail_main_content.
   */
  @Deprecated
  public static LcInquiryDetailMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LcInquiryDetailMainContentBinding)bind(component, view, R.layout.lc_inquiry_detail_main_content);
  }
}
