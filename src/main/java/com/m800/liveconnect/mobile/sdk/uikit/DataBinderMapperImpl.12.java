package com.m800.liveconnect.mobile.sdk.uikit;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountSwitchGeneralBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutServicesGeneralBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcViewM800edittextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.QrScannerResultBottomDialogBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.RatingItemSelectBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ReminderBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SalesForceDisconnectBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SendEmailFileListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ServiceSuspendedFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareTargetBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.StaffListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.StaffProfileMainContentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SurveyTypePhoneBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SurveyTypeTextBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.TagListItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarChatBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarMediaPagerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarSearchBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarLayoutBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.VerifyEmailFragmentBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.VideoPlayerBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ViewM800AlertBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceItemInquiryBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceItemSearchBindingImpl;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspacePublicSpaceButtonItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to an internal id of 1 or more. SparseIntArray.get returns 0 for a
   * missing key, so 0 means this mapper does not handle the layout. The initial capacity of 527
   * matches the highest internal id used below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(527);

  /**
   * Handles internal ids 501 to 527, which is group 10 of the 50-per-method split. A matching id
   * with a tag other than the exact "layout/<name>_0" string throws rather than returning null, so
   * a view inflated from another layout variant fails loudly.
   */
  private final ViewDataBinding internalGetViewDataBinding10(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  501: {
        if ("layout/qr_scanner_result_bottom_dialog_0".equals(tag)) {
          return new QrScannerResultBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_scanner_result_bottom_dialog is invalid. Received: " + tag);
      }
      case  502: {
        if ("layout/rating_item_select_0".equals(tag)) {
          return new RatingItemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_item_select is invalid. Received: " + tag);
      }
      case  503: {
        if ("layout/reminder_bar_0".equals(tag)) {
          return new ReminderBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reminder_bar is invalid. Received: " + tag);
      }
      case  504: {
        if ("layout/sales_force_disconnect_bar_0".equals(tag)) {
          return new SalesForceDisconnectBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sales_force_disconnect_bar is invalid. Received: " + tag);
      }
      case  505: {
        if ("layout/send_email_file_list_item_0".equals(tag)) {
          return new SendEmailFileListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_email_file_list_item is invalid. Received: " + tag);
      }
      case  506: {
        if ("layout/service_suspended_fragment_0".equals(tag)) {
          return new ServiceSuspendedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_suspended_fragment is invalid. Received: " + tag);
      }
      case  507: {
        if ("layout/share_link_settings_item_0".equals(tag)) {
          return new ShareLinkSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_link_settings_item is invalid. Received: " + tag);
      }
      case  508: {
        if ("layout/share_target_0".equals(tag)) {
          return new ShareTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_target is invalid. Received: " + tag);
      }
      case  509: {
        if ("layout/staff_list_item_0".equals(tag)) {
          return new StaffListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for staff_list_item is invalid. Received: " + tag);
      }
      case  510: {
        if ("layout/staff_profile_main_content_0".equals(tag)) {
          return new StaffProfileMainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for staff_profile_main_content is invalid. Received: " + tag);
      }
      case  511: {
        if ("layout/survey_type_phone_0".equals(tag)) {
          return new SurveyTypePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_type_phone is invalid. Received: " + tag);
      }
      case  512: {
        if ("layout/survey_type_text_0".equals(tag)) {
          return new SurveyTypeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_type_text is invalid. Received: " + tag);
      }
      case  513: {
        if ("layout/tag_list_item_0".equals(tag)) {
          return new TagListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_list_item is invalid. Received: " + tag);
      }
      case  514: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  515: {
        if ("layout/toolbar_chat_0".equals(tag)) {
          return new ToolbarChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_chat is invalid. Received: " + tag);
      }
      case  516: {
        if ("layout/toolbar_media_pager_0".equals(tag)) {
          return new ToolbarMediaPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_media_pager is invalid. Received: " + tag);
      }
      case  517: {
        if ("layout/toolbar_search_0".equals(tag)) {
          return new ToolbarSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
      }
      case  518: {
        if ("layout/upgrade_bar_0".equals(tag)) {
          return new UpgradeBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_bar is invalid. Received: " + tag);
      }
      case  519: {
        if ("layout/upgrade_bar_call_0".equals(tag)) {
          return new UpgradeBarCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_bar_call is invalid. Received: " + tag);
      }
      case  520: {
        if ("layout/upgrade_bar_layout_0".equals(tag)) {
          return new UpgradeBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_bar_layout is invalid. Received: " + tag);
      }
      case  521: {
        if ("layout/verify_email_fragment_0".equals(tag)) {
          return new VerifyEmailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for verify_email_fragment is invalid. Received: " + tag);
      }
      case  522: {
        if ("layout/video_player_0".equals(tag)) {
          return new VideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
      }
      case  523: {
        if ("layout/view_m800_alert_0".equals(tag)) {
          return new ViewM800AlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_m800_alert is invalid. Received: " + tag);
      }
      case  524: {
        if ("layout/workspace_filter_button_item_0".equals(tag)) {
          return new WorkspaceFilterButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_filter_button_item is invalid. Received: " + tag);
      }
      case  525: {
        if ("layout/workspace_item_inquiry_0".equals(tag)) {
          return new WorkspaceItemInquiryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_item_inquiry is invalid. Received: " + tag);
      }
      case  526: {
        if ("layout/workspace_item_search_0".equals(tag)) {
          return new WorkspaceItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_item_search is invalid. Received: " + tag);
      }
      case  527: {
        if ("layout/workspace_public_space_button_item_0".equals(tag)) {
          return new WorkspacePublicSpaceButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workspace_public_space_button_item is invalid. Received: " + tag);
      }
    }
    // Ids in group 10 (501 to 550) that have no case, currently 528 to 550, fall through to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not in the table yields 0, so the method returns null and other mappers, such as
    // the dependency from collectDependencies, can handle it.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // The root view's tag names the layout file. It is checked against the expected string
      // before any binding class is built.
      Object tag = view.getTag();
      // A known layout whose view has no tag is an error here, not a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split into groups of 50 per lookup method
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, internalId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(component, view, internalId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(component, view, internalId, tag);
        }
        case 8: {
          return internalGetViewDataBinding8(component, view, internalId, tag);
        }
        case 9: {
          return internalGetViewDataBinding9(component, view, internalId, tag);
        }
        case 10: {
          return internalGetViewDataBinding10(component, view, internalId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the binding
      // constructor unchecked.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switches on the raw internal id instead of the 50-id groups, because only five
      // layouts (168, 169, 170, 181, 482) accept a view array. Any other known layout returns null
      // on this path even though the single-view overload may handle it.
      switch(internalId) {
        case  168: {
          if ("layout/layout_myaccount_general_0".equals(tag)) {
            return new LayoutMyaccountGeneralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_myaccount_general is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/layout_myaccount_switch_general_0".equals(tag)) {
            return new LayoutMyaccountSwitchGeneralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_myaccount_switch_general is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/layout_profile_information_0".equals(tag)) {
            return new LayoutProfileInformationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_profile_information is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/layout_services_general_0".equals(tag)) {
            return new LayoutServicesGeneralBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_services_general is invalid. Received: " + tag);
        }
        case  482: {
          if ("layout/lc_view_m800edittext_0".equals(tag)) {
            return new LcViewM800edittextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for lc_view_m800edittext is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup result is kept boxed so that a missing key gives 0 instead of a
    // NullPointerException on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null when localId has no entry in the lookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added. The base adapters mapper is consulted for
    // layouts and ids this mapper returns null or 0 for.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
