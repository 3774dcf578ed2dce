/*
 * Assigns each listed name its own int id, declared as compile-time constants on one class so
 * other code can refer to a value by its name. The ids run from 0 to 74 with no gaps or repeats.
 * After _all, the names are in ASCII order, so each new name shifts the ids of every name that
 * sorts after it.
 */
package com.m800.liveconnect.mobile.agent;

public class BR {
  /**
   * _all is the only constant outside the sorted run and holds 0. Every other id is greater than
   * zero, so 0 can never stand for a single named value.
   */
  public static final int _all = 0;

  public static final int avatarStatus = 1;

  public static final int avatarUrl = 2;

  public static final int backgroundColor = 3;

  public static final int baseFragment = 4;

  public static final int callController = 5;

  /**
   * Numbered pairs such as callInfo1 and callInfo2 are separate names with adjacent ids, 6 and 7,
   * rather than one id with an index.
   */
  public static final int callInfo1 = 6;

  public static final int callInfo2 = 7;

  public static final int callSignal1 = 8;

  public static final int callSignal2 = 9;

  public static final int callerId = 10;

  public static final int canSetting = 11;

  public static final int checked = 12;

  public static final int conferenceSettingsInfo = 13;

  public static final int content = 14;

  public static final int count = 15;

  public static final int currentRole = 16;

  public static final int data = 17;

  public static final int description = 18;

  public static final int displayName = 19;

  public static final int enable = 20;

  public static final int enableCount = 21;

  public static final int enableTitleAndMessage = 22;

  public static final int errorMsg = 23;

  public static final int errorText = 24;

  /**
   * Names that differ only in spelling get separate ids: errorMsg is 23 and error_msg is 25, with
   * errorText at 24 between them. Comparing ids of the two spellings never matches.
   */
  public static final int error_msg = 25;

  public static final int hideDivider = 26;

  public static final int hint = 27;

  public static final int iconUrl = 28;

  public static final int input = 29;

  public static final int isConflict = 30;

  public static final int isDarkMode = 31;

  public static final int isDetail = 32;

  public static final int isDisable = 33;

  public static final int isEngagement = 34;

  public static final int isError = 35;

  public static final int isMasterSelected = 36;

  public static final int isNeedSeparateLine = 37;

  public static final int isParticipant = 38;

  public static final int isPrivate = 39;

  public static final int isRequired = 40;

  public static final int isSelected = 41;

  public static final int isSlaveSelected = 42;

  /**
   * ASCII order puts the underscore after capital letters, so is_switch_on (43) follows
   * isSlaveSelected (42).
   */
  public static final int is_switch_on = 43;

  public static final int item_invalid = 44;

  public static final int item_visible = 45;

  public static final int language = 46;

  public static final int maxLength = 47;

  public static final int max_count = 48;

  public static final int name = 49;

  public static final int needRefresh = 50;

  public static final int participantData = 51;

  public static final int participantJoinStatus = 52;

  public static final int passwordReuseLimit = 53;

  public static final int phoneNumber = 54;

  public static final int postfix = 55;

  public static final int resId = 56;

  public static final int select = 57;

  public static final int showArrow = 58;

  public static final int showDivider = 59;

  public static final int showSwitch = 60;

  public static final int show_delete = 61;

  public static final int show_error = 62;

  public static final int singleLine = 63;

  public static final int smsEnable = 64;

  public static final int staffName = 65;

  public static final int status1 = 66;

  public static final int status2 = 67;

  public static final int switchClickable = 68;

  public static final int text_value = 69;

  public static final int title = 70;

  public static final int total = 71;

  public static final int type = 72;

  public static final int version = 73;

  /**
   * viewModel holds 74, the highest id, which gives 75 constants in all when counting from 0.
   */
  public static final int viewModel = 74;
}
