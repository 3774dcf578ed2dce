/*
 * Maps this module's Android layout resource ids and root-view tag strings to their data-binding
 * classes, so the androidx data-binding runtime can build a binding object for an inflated view. A
 * static SparseIntArray turns each R.layout id into a private index from 1 to 27. getDataBinder
 * switches on that index, checks the root view's tag string and constructs the matching
 * BindingImpl. getLayoutId does the reverse, from tag string to R.layout id, and
 * convertBrIdToString turns a numeric binding-variable id into its name. collectDependencies hands
 * back two further mappers, and every lookup table is filled in a static initializer and only read
 * afterwards.
 */
package com.m800.liveconnect.mobile.agent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.databinding.LayoutSettingsLockBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcActivityMainBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcEditProfileItemBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentAboutBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentChangePasswordBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentFeedbackSettingsBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentForgotPasswordBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLogin2faBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginDeviceInfoBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginDeviceOverviewBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginServiceBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentResetPasswordBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentSecurityBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentSettingsBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentSetup2faBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentStaffProfileMainContentBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcLoginDeviceItemBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabAgentProfileBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabCallHistoryBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabContactListBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabInquiryOverviewBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabPendingConnectionBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.McSettingsDividerBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.SpinnerCheckedItemBindingImpl;
import com.m800.liveconnect.mobile.agent.databinding.SpinnerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: each method reads only static tables or builds new objects, so any two
 * instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not own. Adding a layout takes four
   * matching edits: a new constant, a put in the static block below, a switch case in
   * getDataBinder, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTSETTINGSLOCK = 1;

  private static final int LAYOUT_LCACTIVITYMAIN = 2;

  private static final int LAYOUT_LCEDITPROFILEITEM = 3;

  private static final int LAYOUT_LCFRAGMENTABOUT = 4;

  private static final int LAYOUT_LCFRAGMENTCHANGEPASSWORD = 5;

  private static final int LAYOUT_LCFRAGMENTFEEDBACKSETTINGS = 6;

  private static final int LAYOUT_LCFRAGMENTFORGOTPASSWORD = 7;

  private static final int LAYOUT_LCFRAGMENTLOGIN = 8;

  private static final int LAYOUT_LCFRAGMENTLOGIN2FA = 9;

  private static final int LAYOUT_LCFRAGMENTLOGINDEVICEINFO = 10;

  private static final int LAYOUT_LCFRAGMENTLOGINDEVICEOVERVIEW = 11;

  private static final int LAYOUT_LCFRAGMENTLOGINSERVICE = 12;

  private static final int LAYOUT_LCFRAGMENTRESETPASSWORD = 13;

  private static final int LAYOUT_LCFRAGMENTSECURITY = 14;

  private static final int LAYOUT_LCFRAGMENTSETTINGS = 15;

  private static final int LAYOUT_LCFRAGMENTSETUP2FA = 16;

  private static final int LAYOUT_LCFRAGMENTSTAFFPROFILEMAINCONTENT = 17;

  private static final int LAYOUT_LCLOGINDEVICEITEM = 18;

  private static final int LAYOUT_LCLOGINFOOTER = 19;

  private static final int LAYOUT_LCMAINTABAGENTPROFILE = 20;

  private static final int LAYOUT_LCMAINTABCALLHISTORY = 21;

  private static final int LAYOUT_LCMAINTABCONTACTLIST = 22;

  private static final int LAYOUT_LCMAINTABINQUIRYOVERVIEW = 23;

  private static final int LAYOUT_LCMAINTABPENDINGCONNECTION = 24;

  private static final int LAYOUT_MCSETTINGSDIVIDER = 25;

  private static final int LAYOUT_SPINNERCHECKEDITEM = 26;

  /**
   * The highest index, 27, equals the number of layouts and the capacity given to both lookup
   * tables.
   */
  private static final int LAYOUT_SPINNERITEM = 27;

  /**
   * Keyed by R.layout id, with one of the constants above as the value. A capacity of 27 matches
   * the 27 puts, so the array is not grown while the class initializes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the table. For
    // example, R.layout.lc_fragment_login is stored with index 8, which later selects the
    // LcFragmentLoginBindingImpl case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_settings_lock, LAYOUT_LAYOUTSETTINGSLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_activity_main, LAYOUT_LCACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_edit_profile_item, LAYOUT_LCEDITPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_about, LAYOUT_LCFRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_change_password, LAYOUT_LCFRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_feedback_settings, LAYOUT_LCFRAGMENTFEEDBACKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_forgot_password, LAYOUT_LCFRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_login, LAYOUT_LCFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_login_2fa, LAYOUT_LCFRAGMENTLOGIN2FA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_login_device_info, LAYOUT_LCFRAGMENTLOGINDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_login_device_overview, LAYOUT_LCFRAGMENTLOGINDEVICEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_login_service, LAYOUT_LCFRAGMENTLOGINSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_reset_password, LAYOUT_LCFRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_security, LAYOUT_LCFRAGMENTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_settings, LAYOUT_LCFRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_setup_2fa, LAYOUT_LCFRAGMENTSETUP2FA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_fragment_staff_profile_main_content, LAYOUT_LCFRAGMENTSTAFFPROFILEMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_login_device_item, LAYOUT_LCLOGINDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_login_footer, LAYOUT_LCLOGINFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_main_tab_agent_profile, LAYOUT_LCMAINTABAGENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_main_tab_call_history, LAYOUT_LCMAINTABCALLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_main_tab_contact_list, LAYOUT_LCMAINTABCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_main_tab_inquiry_overview, LAYOUT_LCMAINTABINQUIRYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lc_main_tab_pending_connection, LAYOUT_LCMAINTABPENDINGCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mc_settings_divider, LAYOUT_MCSETTINGSDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_checked_item, LAYOUT_SPINNERCHECKEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_item, LAYOUT_SPINNERITEM);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first turned into a
   * private index, and an id with no entry returns null instead of throwing. For a known id, the
   * view's tag must equal the exact string expected for that layout, otherwise an exception is
   * thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With a layout id missing from the table, get yields 0, the if is skipped and the method
    // falls through to return null. With R.layout.lc_fragment_about it yields 4 and the about case
    // runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and checked only after the layout id is known to belong here, so views of
      // foreign layouts never reach this null check.
      final Object tag = view.getTag();
      // A null tag on a known layout is a RuntimeException for every case, raised before the
      // switch runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSETTINGSLOCK: {
          // equals is called on the literal, so a tag that is not a String, or a String for a
          // different layout, fails the match without a ClassCastException. It then reaches the
          // IllegalArgumentException, whose message carries the received tag.
          if("layout/layout_settings_lock_0".equals(tag)) {
            // This layout's binding constructor takes a View array, so the single root view is
            // wrapped in a one-element array. That lets the same class serve both getDataBinder
            // overloads.
            return new LayoutSettingsLockBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_settings_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_LCACTIVITYMAIN: {
          if("layout/lc_activity_main_0".equals(tag)) {
            // Each other layout's binding takes just the root view. The expected tag is "layout/",
            // then the layout name, then "_0".
            return new LcActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LCEDITPROFILEITEM: {
          if("layout/lc_edit_profile_item_0".equals(tag)) {
            return new LcEditProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_edit_profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTABOUT: {
          if("layout/lc_fragment_about_0".equals(tag)) {
            return new LcFragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTCHANGEPASSWORD: {
          if("layout/lc_fragment_change_password_0".equals(tag)) {
            return new LcFragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTFEEDBACKSETTINGS: {
          if("layout/lc_fragment_feedback_settings_0".equals(tag)) {
            return new LcFragmentFeedbackSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_feedback_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTFORGOTPASSWORD: {
          if("layout/lc_fragment_forgot_password_0".equals(tag)) {
            return new LcFragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_forgot_password is invalid. Received: " + tag);
        }
        // Each tag here is the layout name with "_0" appended, so "layout/lc_fragment_login_0"
        // matches only this case and not the longer lc_fragment_login_* layouts handled in the
        // cases that follow.
        case  LAYOUT_LCFRAGMENTLOGIN: {
          if("layout/lc_fragment_login_0".equals(tag)) {
            return new LcFragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_login is invalid. Received: " + tag);
        }
        // Digits inside a layout name stay part of the tag. lc_fragment_login_2fa becomes
        // "layout/lc_fragment_login_2fa_0".
        case  LAYOUT_LCFRAGMENTLOGIN2FA: {
          if("layout/lc_fragment_login_2fa_0".equals(tag)) {
            return new LcFragmentLogin2faBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_login_2fa is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTLOGINDEVICEINFO: {
          if("layout/lc_fragment_login_device_info_0".equals(tag)) {
            return new LcFragmentLoginDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_login_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTLOGINDEVICEOVERVIEW: {
          if("layout/lc_fragment_login_device_overview_0".equals(tag)) {
            return new LcFragmentLoginDeviceOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_login_device_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTLOGINSERVICE: {
          if("layout/lc_fragment_login_service_0".equals(tag)) {
            return new LcFragmentLoginServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_login_service is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTRESETPASSWORD: {
          if("layout/lc_fragment_reset_password_0".equals(tag)) {
            return new LcFragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTSECURITY: {
          if("layout/lc_fragment_security_0".equals(tag)) {
            return new LcFragmentSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_security is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTSETTINGS: {
          if("layout/lc_fragment_settings_0".equals(tag)) {
            return new LcFragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTSETUP2FA: {
          if("layout/lc_fragment_setup_2fa_0".equals(tag)) {
            return new LcFragmentSetup2faBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_setup_2fa is invalid. Received: " + tag);
        }
        case  LAYOUT_LCFRAGMENTSTAFFPROFILEMAINCONTENT: {
          if("layout/lc_fragment_staff_profile_main_content_0".equals(tag)) {
            return new LcFragmentStaffProfileMainContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_staff_profile_main_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LCLOGINDEVICEITEM: {
          if("layout/lc_login_device_item_0".equals(tag)) {
            return new LcLoginDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_login_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LCLOGINFOOTER: {
          if("layout/lc_login_footer_0".equals(tag)) {
            return new LcLoginFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_login_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LCMAINTABAGENTPROFILE: {
          if("layout/lc_main_tab_agent_profile_0".equals(tag)) {
            return new LcMainTabAgentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_main_tab_agent_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LCMAINTABCALLHISTORY: {
          if("layout/lc_main_tab_call_history_0".equals(tag)) {
            return new LcMainTabCallHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_main_tab_call_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LCMAINTABCONTACTLIST: {
          if("layout/lc_main_tab_contact_list_0".equals(tag)) {
            return new LcMainTabContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_main_tab_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LCMAINTABINQUIRYOVERVIEW: {
          if("layout/lc_main_tab_inquiry_overview_0".equals(tag)) {
            return new LcMainTabInquiryOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_main_tab_inquiry_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_LCMAINTABPENDINGCONNECTION: {
          if("layout/lc_main_tab_pending_connection_0".equals(tag)) {
            return new LcMainTabPendingConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_main_tab_pending_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_MCSETTINGSDIVIDER: {
          if("layout/mc_settings_divider_0".equals(tag)) {
            return new McSettingsDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mc_settings_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERCHECKEDITEM: {
          if("layout/spinner_checked_item_0".equals(tag)) {
            return new SpinnerCheckedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_checked_item is invalid. Received: " + tag);
        }
        // The last case matches the last index, 27. Every constant declared above has a case, so
        // no owned index can fall out of the switch.
        case  LAYOUT_SPINNERITEM: {
          if("layout/spinner_item_0".equals(tag)) {
            return new SpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every owned
    // index either returns a binding or throws.
    return null;
  }

  /**
   * Builds the binding from an array of root views, and handles only layout_settings_lock. Any
   * other layout id, including the other 26 owned ones, falls through to null, as does a null or
   * empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning before the lookup keeps views[0] below from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining array elements are passed on
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSETTINGSLOCK: {
          if("layout/layout_settings_lock_0".equals(tag)) {
            // The whole array is handed over, where the single-view overload passes a one-element
            // array.
            return new LayoutSettingsLockBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_settings_lock is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id, using the same tag strings that getDataBinder
   * checks. For example, "layout/spinner_item_0" gives R.layout.spinner_item, and a null or
   * unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup, so its table is built here on the first
    // call rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an unknown tag returns 0 instead of raising a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding-variable id, or null when the id has no entry, since
   * SparseArray.get returns null for a missing key. For example, 49 gives "name" and 75 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding two new mapper instances: the library's base-adapters
   * mapper and a mapper from another package. The capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.m800.liveconnect.mobile.sdk.uikit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the 75-entry table is built only when convertBrIdToString first
   * reads sKeys, following Java's rule that a class initializes on first use of its static field.
   */
  private static class InnerBrLookup {
    /**
     * The ids run from 0 to 74 with no gaps, and the names are in sorted order with "_all" first.
     * The numbers must agree with the ids used by the binding classes, so renumbering one entry
     * here alone would make the returned names wrong.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(75);

    static {
      // The id 0 maps to "_all", the name that sorts ahead of every other name in the table.
      sKeys.put(0, "_all");
      sKeys.put(1, "avatarStatus");
      sKeys.put(2, "avatarUrl");
      sKeys.put(3, "backgroundColor");
      sKeys.put(4, "baseFragment");
      sKeys.put(5, "callController");
      sKeys.put(6, "callInfo1");
      sKeys.put(7, "callInfo2");
      sKeys.put(8, "callSignal1");
      sKeys.put(9, "callSignal2");
      sKeys.put(10, "callerId");
      sKeys.put(11, "canSetting");
      sKeys.put(12, "checked");
      sKeys.put(13, "conferenceSettingsInfo");
      sKeys.put(14, "content");
      sKeys.put(15, "count");
      sKeys.put(16, "currentRole");
      sKeys.put(17, "data");
      sKeys.put(18, "description");
      sKeys.put(19, "displayName");
      sKeys.put(20, "enable");
      sKeys.put(21, "enableCount");
      sKeys.put(22, "enableTitleAndMessage");
      sKeys.put(23, "errorMsg");
      sKeys.put(24, "errorText");
      sKeys.put(25, "error_msg");
      // Names that differ only in style, such as "errorMsg" and "error_msg", are separate
      // variables with separate ids.
      sKeys.put(26, "hideDivider");
      sKeys.put(27, "hint");
      sKeys.put(28, "iconUrl");
      sKeys.put(29, "input");
      sKeys.put(30, "isConflict");
      sKeys.put(31, "isDarkMode");
      sKeys.put(32, "isDetail");
      sKeys.put(33, "isDisable");
      sKeys.put(34, "isEngagement");
      sKeys.put(35, "isError");
      sKeys.put(36, "isMasterSelected");
      sKeys.put(37, "isNeedSeparateLine");
      sKeys.put(38, "isParticipant");
      sKeys.put(39, "isPrivate");
      sKeys.put(40, "isRequired");
      sKeys.put(41, "isSelected");
      sKeys.put(42, "isSlaveSelected");
      sKeys.put(43, "is_switch_on");
      sKeys.put(44, "item_invalid");
      sKeys.put(45, "item_visible");
      sKeys.put(46, "language");
      sKeys.put(47, "maxLength");
      sKeys.put(48, "max_count");
      sKeys.put(49, "name");
      sKeys.put(50, "needRefresh");
      sKeys.put(51, "participantData");
      sKeys.put(52, "participantJoinStatus");
      sKeys.put(53, "passwordReuseLimit");
      sKeys.put(54, "phoneNumber");
      sKeys.put(55, "postfix");
      sKeys.put(56, "resId");
      sKeys.put(57, "select");
      sKeys.put(58, "showArrow");
      sKeys.put(59, "showDivider");
      sKeys.put(60, "showSwitch");
      sKeys.put(61, "show_delete");
      sKeys.put(62, "show_error");
      sKeys.put(63, "singleLine");
      sKeys.put(64, "smsEnable");
      sKeys.put(65, "staffName");
      sKeys.put(66, "status1");
      sKeys.put(67, "status2");
      sKeys.put(68, "switchClickable");
      sKeys.put(69, "text_value");
      sKeys.put(70, "title");
      sKeys.put(71, "total");
      sKeys.put(72, "type");
      sKeys.put(73, "version");
      // The last entry, 74, ends the run, so the table holds exactly 75 names.
      sKeys.put(74, "viewModel");
    }
  }

  /**
   * Nested for the same lazy start as InnerBrLookup: the map is built on the first getLayoutId
   * call. Its keys are the exact tag strings compared in getDataBinder, so a tag renamed in one
   * place must be renamed in the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to R.layout ids, the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP, which
     * maps those ids to private indices.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Uses the fully qualified R class of this package, the same one that the unqualified
      // R.layout references above resolve to. The key "layout/layout_settings_lock_0" is the tag
      // both getDataBinder overloads accept for this layout.
      sKeys.put("layout/layout_settings_lock_0", com.m800.liveconnect.mobile.agent.R.layout.layout_settings_lock);
      sKeys.put("layout/lc_activity_main_0", com.m800.liveconnect.mobile.agent.R.layout.lc_activity_main);
      sKeys.put("layout/lc_edit_profile_item_0", com.m800.liveconnect.mobile.agent.R.layout.lc_edit_profile_item);
      sKeys.put("layout/lc_fragment_about_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_about);
      sKeys.put("layout/lc_fragment_change_password_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_change_password);
      sKeys.put("layout/lc_fragment_feedback_settings_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_feedback_settings);
      sKeys.put("layout/lc_fragment_forgot_password_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_forgot_password);
      sKeys.put("layout/lc_fragment_login_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_login);
      sKeys.put("layout/lc_fragment_login_2fa_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_login_2fa);
      sKeys.put("layout/lc_fragment_login_device_info_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_login_device_info);
      sKeys.put("layout/lc_fragment_login_device_overview_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_login_device_overview);
      sKeys.put("layout/lc_fragment_login_service_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_login_service);
      sKeys.put("layout/lc_fragment_reset_password_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_reset_password);
      sKeys.put("layout/lc_fragment_security_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_security);
      sKeys.put("layout/lc_fragment_settings_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_settings);
      sKeys.put("layout/lc_fragment_setup_2fa_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_setup_2fa);
      sKeys.put("layout/lc_fragment_staff_profile_main_content_0", com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_staff_profile_main_content);
      sKeys.put("layout/lc_login_device_item_0", com.m800.liveconnect.mobile.agent.R.layout.lc_login_device_item);
      sKeys.put("layout/lc_login_footer_0", com.m800.liveconnect.mobile.agent.R.layout.lc_login_footer);
      sKeys.put("layout/lc_main_tab_agent_profile_0", com.m800.liveconnect.mobile.agent.R.layout.lc_main_tab_agent_profile);
      sKeys.put("layout/lc_main_tab_call_history_0", com.m800.liveconnect.mobile.agent.R.layout.lc_main_tab_call_history);
      sKeys.put("layout/lc_main_tab_contact_list_0", com.m800.liveconnect.mobile.agent.R.layout.lc_main_tab_contact_list);
      sKeys.put("layout/lc_main_tab_inquiry_overview_0", com.m800.liveconnect.mobile.agent.R.layout.lc_main_tab_inquiry_overview);
      sKeys.put("layout/lc_main_tab_pending_connection_0", com.m800.liveconnect.mobile.agent.R.layout.lc_main_tab_pending_connection);
      sKeys.put("layout/mc_settings_divider_0", com.m800.liveconnect.mobile.agent.R.layout.mc_settings_divider);
      sKeys.put("layout/spinner_checked_item_0", com.m800.liveconnect.mobile.agent.R.layout.spinner_checked_item);
      // The last of 27 puts, matching the 27 layouts in INTERNAL_LAYOUT_ID_LOOKUP one for one.
      sKeys.put("layout/spinner_item_0", com.m800.liveconnect.mobile.agent.R.layout.spinner_item);
    }
  }
}
