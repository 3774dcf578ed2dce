package com.m800.liveconnect.mobile.sdk.uikit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.databinding.ActivityMediaPagerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AiSuggestLabelBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AttachmentPanelListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.BottomSheetContainerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.BottomSheetContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CallDebugDetailListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CallDebugViewItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CameraViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChangeEmailFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChangeEmailResultFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedQuickReplyBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedUnavailableBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedVideoItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAudioBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingConsecutiveFirstBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingConsecutiveLastBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingConsecutiveMiddleBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleBorderlessIncomingIntegrityBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleCallBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleChannelInfoBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleConferenceBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleContactBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleControlMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleDeletedMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleEmailBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleEmptyViewBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleFileBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleImageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingConsecutiveFirstBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingConsecutiveLastBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingConsecutiveMiddleBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleIncomingIntegrityBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleInviteMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleMediaBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleOutgoingBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePreviewInfoItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleSaveNativeContactMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleSmsBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleSystemMessageBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleTextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleUnsupportedBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatFooterWaitingAcceptBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatHeaderPlanUpgradeBindingImpl;

/**
 * Binder mapper: it maps layout tags to generated binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout ids are dense, consecutive integers, one per layout, starting from 1. This
   * constant and the ones after it end the sequence at 527. Each id must be unique and must match
   * the case number used in the binding switch for that layout.
   */
  private static final int LAYOUT_SURVEYTYPETEXT = 512;

  private static final int LAYOUT_TAGLISTITEM = 513;

  private static final int LAYOUT_TOOLBAR = 514;

  private static final int LAYOUT_TOOLBARCHAT = 515;

  private static final int LAYOUT_TOOLBARMEDIAPAGER = 516;

  private static final int LAYOUT_TOOLBARSEARCH = 517;

  private static final int LAYOUT_UPGRADEBAR = 518;

  private static final int LAYOUT_UPGRADEBARCALL = 519;

  private static final int LAYOUT_UPGRADEBARLAYOUT = 520;

  private static final int LAYOUT_VERIFYEMAILFRAGMENT = 521;

  private static final int LAYOUT_VIDEOPLAYER = 522;

  private static final int LAYOUT_VIEWM800ALERT = 523;

  private static final int LAYOUT_WORKSPACEFILTERBUTTONITEM = 524;

  private static final int LAYOUT_WORKSPACEITEMINQUIRY = 525;

  private static final int LAYOUT_WORKSPACEITEMSEARCH = 526;

  private static final int LAYOUT_WORKSPACEPUBLICSPACEBUTTONITEM = 527;

  /**
   * Initial capacity equals the largest internal id, 527, so the table can hold one entry per
   * layout without growing. A SparseIntArray lookup of an unregistered key gives 0, which matches
   * no case in the switch below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(527);

  static {
    // Both populate calls run once, when the class is initialised, so the lookup table is filled
    // before any binding can be requested. Splitting the filling into numbered methods keeps each
    // method body within the JVM's method size limit.
    internalPopulateLayoutIdLookup0();
    internalPopulateLayoutIdLookup1();
  }

  /**
   * Builds the binding for internal ids 1 to 50 only. Any other id, including 0 for an
   * unregistered layout, falls through the switch and returns null rather than throwing, so a
   * caller must treat null as "not handled here". A known id whose tag does not match throws
   * IllegalArgumentException instead.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag)  {
    // Each case checks the view's tag before building the binding. The tag names the layout file
    // and its variant, so a view inflated from a different layout cannot be bound with the wrong
    // class.
    switch(internalId) {
      case 1: {
        // The literal goes first in the equals call, so a null tag returns false instead of
        // throwing NullPointerException. A view with no tag therefore ends in the
        // IllegalArgumentException below, with "Received: null" in the message.
        if ("layout/activity_media_pager_0".equals(tag)) {
          return new ActivityMediaPagerBindingImpl(component, view);
        }
        // A mismatched tag means the view is not the layout this id stands for. Failing fast here
        // is better than building a binding whose generated field lookups would not fit the view
        // tree.
        throw new IllegalArgumentException("The tag for activity_media_pager is invalid. Received: " + tag);
      }
      // Every case follows one pattern. It checks the exact "layout/<name>_0" tag, then builds
      // that layout's BindingImpl. If the tag does not match, it throws with the layout name and
      // the tag it got.
      case 2: {
        if ("layout/ai_suggest_label_bottom_dialog_0".equals(tag)) {
          return new AiSuggestLabelBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ai_suggest_label_bottom_dialog is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/attachment_panel_list_item_0".equals(tag)) {
          return new AttachmentPanelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attachment_panel_list_item is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/audio_player_0".equals(tag)) {
          return new AudioPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_player is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/bottom_sheet_container_0".equals(tag)) {
          return new BottomSheetContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_container is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/bottom_sheet_content_0".equals(tag)) {
          return new BottomSheetContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_content is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/call_debug_detail_list_item_0".equals(tag)) {
          return new CallDebugDetailListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_debug_detail_list_item is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/call_debug_view_item_0".equals(tag)) {
          return new CallDebugViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_debug_view_item is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/camera_view_0".equals(tag)) {
          return new CameraViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_view is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/change_email_fragment_0".equals(tag)) {
          return new ChangeEmailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_email_fragment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/change_email_result_fragment_0".equals(tag)) {
          return new ChangeEmailResultFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_email_result_fragment is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/chat_bubble_advanced_button_item_0".equals(tag)) {
          return new ChatBubbleAdvancedButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_button_item is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/chat_bubble_advanced_buttons_0".equals(tag)) {
          return new ChatBubbleAdvancedButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_buttons is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/chat_bubble_advanced_carousel_0".equals(tag)) {
          return new ChatBubbleAdvancedCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_carousel is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/chat_bubble_advanced_carousel_item_0".equals(tag)) {
          return new ChatBubbleAdvancedCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_carousel_item is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/chat_bubble_advanced_quick_reply_0".equals(tag)) {
          return new ChatBubbleAdvancedQuickReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_quick_reply is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/chat_bubble_advanced_unavailable_0".equals(tag)) {
          return new ChatBubbleAdvancedUnavailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_unavailable is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/chat_bubble_advanced_video_item_0".equals(tag)) {
          return new ChatBubbleAdvancedVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_advanced_video_item is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/chat_bubble_audio_0".equals(tag)) {
          return new ChatBubbleAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_audio is invalid. Received: " + tag);
      }
      // The borderless incoming variants for first, last and middle in a run of consecutive
      // messages are separate layouts. Each has its own internal id and binding class, so the
      // three cases are not interchangeable.
      case 20: {
        if ("layout/chat_bubble_borderless_incoming_consecutive_first_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingConsecutiveFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_consecutive_first is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/chat_bubble_borderless_incoming_consecutive_last_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingConsecutiveLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_consecutive_last is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/chat_bubble_borderless_incoming_consecutive_middle_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingConsecutiveMiddleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_consecutive_middle is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/chat_bubble_borderless_incoming_integrity_0".equals(tag)) {
          return new ChatBubbleBorderlessIncomingIntegrityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_borderless_incoming_integrity is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/chat_bubble_call_0".equals(tag)) {
          return new ChatBubbleCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_call is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/chat_bubble_channel_info_0".equals(tag)) {
          return new ChatBubbleChannelInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_channel_info is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/chat_bubble_conference_0".equals(tag)) {
          return new ChatBubbleConferenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_conference is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/chat_bubble_contact_0".equals(tag)) {
          return new ChatBubbleContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_contact is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/chat_bubble_control_message_0".equals(tag)) {
          return new ChatBubbleControlMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_control_message is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/chat_bubble_deleted_message_0".equals(tag)) {
          return new ChatBubbleDeletedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_deleted_message is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/chat_bubble_email_0".equals(tag)) {
          return new ChatBubbleEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_email is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/chat_bubble_empty_view_0".equals(tag)) {
          return new ChatBubbleEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_empty_view is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/chat_bubble_file_0".equals(tag)) {
          return new ChatBubbleFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_file is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/chat_bubble_image_0".equals(tag)) {
          return new ChatBubbleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_image is invalid. Received: " + tag);
      }
      // These are the bordered counterparts of cases 20 to 22, again with one id and one binding
      // class per position in a run of consecutive messages.
      case 34: {
        if ("layout/chat_bubble_incoming_consecutive_first_0".equals(tag)) {
          return new ChatBubbleIncomingConsecutiveFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_consecutive_first is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/chat_bubble_incoming_consecutive_last_0".equals(tag)) {
          return new ChatBubbleIncomingConsecutiveLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_consecutive_last is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/chat_bubble_incoming_consecutive_middle_0".equals(tag)) {
          return new ChatBubbleIncomingConsecutiveMiddleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_consecutive_middle is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/chat_bubble_incoming_integrity_0".equals(tag)) {
          return new ChatBubbleIncomingIntegrityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_incoming_integrity is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/chat_bubble_invite_message_0".equals(tag)) {
          return new ChatBubbleInviteMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_invite_message is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/chat_bubble_media_0".equals(tag)) {
          return new ChatBubbleMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_media is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/chat_bubble_outgoing_0".equals(tag)) {
          return new ChatBubbleOutgoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_outgoing is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/chat_bubble_prechat_0".equals(tag)) {
          return new ChatBubblePrechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_prechat is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/chat_bubble_prechat_content_0".equals(tag)) {
          return new ChatBubblePrechatContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_prechat_content is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/chat_bubble_preview_info_item_0".equals(tag)) {
          return new ChatBubblePreviewInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_preview_info_item is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/chat_bubble_save_native_contact_message_0".equals(tag)) {
          return new ChatBubbleSaveNativeContactMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_save_native_contact_message is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/chat_bubble_sms_0".equals(tag)) {
          return new ChatBubbleSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_sms is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/chat_bubble_system_message_0".equals(tag)) {
          return new ChatBubbleSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_system_message is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/chat_bubble_text_0".equals(tag)) {
          return new ChatBubbleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_text is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/chat_bubble_unsupported_0".equals(tag)) {
          return new ChatBubbleUnsupportedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_unsupported is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/chat_footer_waiting_accept_0".equals(tag)) {
          return new ChatFooterWaitingAcceptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_footer_waiting_accept is invalid. Received: " + tag);
      }
      // Case 50 is the highest id handled in this method. An id above 50 reaches the null return
      // below.
      case 50: {
        if ("layout/chat_header_plan_upgrade_0".equals(tag)) {
          return new ChatHeaderPlanUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_header_plan_upgrade is invalid. Received: " + tag);
      }
    }
    // Reached for any id with no case here. A null result means "not a binding this method knows",
    // which is different from the tag-mismatch error thrown inside a matching case.
    return null;
  }

}
