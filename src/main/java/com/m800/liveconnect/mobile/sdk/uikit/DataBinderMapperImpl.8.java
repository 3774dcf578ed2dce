package com.m800.liveconnect.mobile.sdk.uikit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConnectionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactMainBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactSyncingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDetailProfileBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberNameBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentForwardMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryFilterBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryOverviewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryOverviewTabBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInquiryTransferBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInsertSmsListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInsertSmsTagBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentIntroductionBaseBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentIntroductionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentKeypadBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentLabelBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentManualMergeOrLinkContactBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMemberListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMentionActionBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMergeContactBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMessageDetailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMyWeblinkBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNotificationSettingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPinnedMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewGalleryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewGalleryTabBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewIconBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPrivacySettingsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentRatingCallBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectListBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectReceiverNumberBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectSenderIdBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSendSmsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSfVisitorProfileEditBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkBySmsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkContactsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkSecuritySettingsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkSettingsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSmsLogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSpaceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSpacePrivateBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSpacePublicBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentStaffProfileCardContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTextPreviewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentThreadListBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps one internal layout id to its generated binding class and builds that binding for the
   * given view. Only ids 301 through 350 are handled here. Any other id falls through to the final
   * return and yields null, so a caller can try further lookups when it gets null back. Each id is
   * tied to exactly one layout, so adding, removing or reordering layouts means renumbering these
   * cases in step with whatever produces internalId. Otherwise a view would be checked against the
   * wrong tag and the call would throw.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case is a block with its own braces, so every branch ends in either a return or a
    // throw. No case falls through into the next one, and control only leaves the switch when no
    // case matches.
    switch(internalId) {
      case  301: {
        // The literal comes first in the comparison so a null tag gives false instead of a
        // NullPointerException. A null tag therefore reaches the throw below, and its message
        // reads "Received: null". The tag must match exactly, including the "layout/" prefix and
        // the "_0" suffix. A tag that differs only in that suffix is rejected.
        if ("layout/lc_fragment_connection_0".equals(tag)) {
          // A new binding object is built on every call, with no caching. Calling this twice for
          // the same view builds two separate bindings.
          return new LcFragmentConnectionBindingImpl(component, view);
        }
        // A known id whose tag does not match is treated as an error, never as a miss. Only an
        // unknown id returns null. This tells apart a view inflated from an unexpected layout from
        // a layout this method does not cover. The message names the layout the id expects and
        // echoes the tag that was received.
        throw new IllegalArgumentException("The tag for lc_fragment_connection is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/lc_fragment_contact_list_0".equals(tag)) {
          return new LcFragmentContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_contact_list is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/lc_fragment_contact_main_0".equals(tag)) {
          return new LcFragmentContactMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_contact_main is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/lc_fragment_contact_syncing_0".equals(tag)) {
          return new LcFragmentContactSyncingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_contact_syncing is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/lc_fragment_detail_profile_0".equals(tag)) {
          return new LcFragmentDetailProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_detail_profile is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/lc_fragment_display_number_0".equals(tag)) {
          return new LcFragmentDisplayNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_display_number is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/lc_fragment_display_number_info_0".equals(tag)) {
          return new LcFragmentDisplayNumberInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_display_number_info is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/lc_fragment_display_number_name_0".equals(tag)) {
          return new LcFragmentDisplayNumberNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_display_number_name is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/lc_fragment_forward_message_0".equals(tag)) {
          return new LcFragmentForwardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_forward_message is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/lc_fragment_inquiry_filter_0".equals(tag)) {
          return new LcFragmentInquiryFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_filter is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/lc_fragment_inquiry_overview_0".equals(tag)) {
          return new LcFragmentInquiryOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_overview is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/lc_fragment_inquiry_overview_tab_0".equals(tag)) {
          return new LcFragmentInquiryOverviewTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_overview_tab is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/lc_fragment_inquiry_transfer_0".equals(tag)) {
          return new LcFragmentInquiryTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_inquiry_transfer is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/lc_fragment_insert_sms_list_0".equals(tag)) {
          return new LcFragmentInsertSmsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_insert_sms_list is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/lc_fragment_insert_sms_tag_0".equals(tag)) {
          return new LcFragmentInsertSmsTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_insert_sms_tag is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/lc_fragment_introduction_0".equals(tag)) {
          return new LcFragmentIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_introduction is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/lc_fragment_introduction_base_0".equals(tag)) {
          return new LcFragmentIntroductionBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_introduction_base is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/lc_fragment_keypad_0".equals(tag)) {
          return new LcFragmentKeypadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_keypad is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/lc_fragment_label_0".equals(tag)) {
          return new LcFragmentLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_label is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/lc_fragment_manual_merge_or_link_contact_0".equals(tag)) {
          return new LcFragmentManualMergeOrLinkContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_manual_merge_or_link_contact is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/lc_fragment_member_list_0".equals(tag)) {
          return new LcFragmentMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_member_list is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/lc_fragment_mention_action_0".equals(tag)) {
          return new LcFragmentMentionActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_mention_action is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/lc_fragment_merge_contact_0".equals(tag)) {
          return new LcFragmentMergeContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_merge_contact is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/lc_fragment_message_detail_0".equals(tag)) {
          return new LcFragmentMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_message_detail is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/lc_fragment_my_weblink_0".equals(tag)) {
          return new LcFragmentMyWeblinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_my_weblink is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/lc_fragment_new_call_log_0".equals(tag)) {
          return new LcFragmentNewCallLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_new_call_log is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/lc_fragment_notification_setting_0".equals(tag)) {
          return new LcFragmentNotificationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_notification_setting is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/lc_fragment_pinned_message_0".equals(tag)) {
          return new LcFragmentPinnedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_pinned_message is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/lc_fragment_powerby_0".equals(tag)) {
          return new LcFragmentPowerbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_powerby is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/lc_fragment_preview_gallery_0".equals(tag)) {
          return new LcFragmentPreviewGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_preview_gallery is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/lc_fragment_preview_gallery_tab_0".equals(tag)) {
          return new LcFragmentPreviewGalleryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_preview_gallery_tab is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/lc_fragment_preview_icon_0".equals(tag)) {
          return new LcFragmentPreviewIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_preview_icon is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/lc_fragment_privacy_settings_0".equals(tag)) {
          return new LcFragmentPrivacySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_privacy_settings is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/lc_fragment_rating_call_0".equals(tag)) {
          return new LcFragmentRatingCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_rating_call is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/lc_fragment_select_list_0".equals(tag)) {
          return new LcFragmentSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_select_list is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/lc_fragment_select_receiver_number_0".equals(tag)) {
          return new LcFragmentSelectReceiverNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_select_receiver_number is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/lc_fragment_select_sender_id_0".equals(tag)) {
          return new LcFragmentSelectSenderIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_select_sender_id is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/lc_fragment_send_sms_0".equals(tag)) {
          return new LcFragmentSendSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_send_sms is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/lc_fragment_sf_visitor_profile_edit_0".equals(tag)) {
          return new LcFragmentSfVisitorProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_sf_visitor_profile_edit is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/lc_fragment_share_link_by_sms_0".equals(tag)) {
          return new LcFragmentShareLinkBySmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_by_sms is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/lc_fragment_share_link_contacts_0".equals(tag)) {
          return new LcFragmentShareLinkContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_contacts is invalid. Received: " + tag);
      }
      // Ids 311 and 312 are likewise lc_fragment_inquiry_overview and its tab variant. Each has
      // its own tag and binding class.
      case  342: {
        if ("layout/lc_fragment_share_link_security_settings_0".equals(tag)) {
          return new LcFragmentShareLinkSecuritySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_security_settings is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/lc_fragment_share_link_settings_0".equals(tag)) {
          return new LcFragmentShareLinkSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_share_link_settings is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/lc_fragment_sms_log_0".equals(tag)) {
          return new LcFragmentSmsLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_sms_log is invalid. Received: " + tag);
      }
      case  345: {
        // Ids 330 and 331 are separate layouts: lc_fragment_preview_gallery and
        // lc_fragment_preview_gallery_tab. A tag for one is rejected under the other's id, because
        // the check is a full string match and not a prefix match.
        if ("layout/lc_fragment_space_0".equals(tag)) {
          return new LcFragmentSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_space is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/lc_fragment_space_private_0".equals(tag)) {
          return new LcFragmentSpacePrivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_space_private is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/lc_fragment_space_public_0".equals(tag)) {
          return new LcFragmentSpacePublicBindingImpl(component, view);
        }
        // Ids 345 to 347 cover lc_fragment_space and its private and public variants. Each variant
        // needs its own tag, so a view inflated from one of them cannot be bound through another's
        // id.
        throw new IllegalArgumentException("The tag for lc_fragment_space_public is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/lc_fragment_staff_profile_card_content_0".equals(tag)) {
          return new LcFragmentStaffProfileCardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_staff_profile_card_content is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/lc_fragment_text_preview_0".equals(tag)) {
          return new LcFragmentTextPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_text_preview is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/lc_fragment_thread_list_0".equals(tag)) {
          return new LcFragmentThreadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lc_fragment_thread_list is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 301 to 350. A mismatched tag for an id inside that
    // range never gets here, because its case has already thrown.
    return null;
  }

}
