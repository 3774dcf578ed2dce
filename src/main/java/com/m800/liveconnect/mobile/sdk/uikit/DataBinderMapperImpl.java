package com.m800.liveconnect.mobile.sdk.uikit;

import androidx.databinding.DataBinderMapper;

/**
 * Maps layouts to data binding classes through private integer keys. Each LAYOUT_ constant is one
 * such key. As shown, the keys are distinct and cover 1 through 252 with no gaps and no repeats.
 * Any new key must keep that property, because two layouts sharing a number could not be told
 * apart.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0. Keep 0 out of the range so it cannot collide with a default int
   * value.
   */
  private static final int LAYOUT_ACTIVITYMEDIAPAGER = 1;

  private static final int LAYOUT_AISUGGESTLABELBOTTOMDIALOG = 2;

  private static final int LAYOUT_ATTACHMENTPANELLISTITEM = 3;

  private static final int LAYOUT_AUDIOPLAYER = 4;

  private static final int LAYOUT_BOTTOMSHEETCONTAINER = 5;

  private static final int LAYOUT_BOTTOMSHEETCONTENT = 6;

  private static final int LAYOUT_CALLDEBUGDETAILLISTITEM = 7;

  private static final int LAYOUT_CALLDEBUGVIEWITEM = 8;

  private static final int LAYOUT_CAMERAVIEW = 9;

  private static final int LAYOUT_CHANGEEMAILFRAGMENT = 10;

  private static final int LAYOUT_CHANGEEMAILRESULTFRAGMENT = 11;

  private static final int LAYOUT_CHATBUBBLEADVANCEDBUTTONITEM = 12;

  private static final int LAYOUT_CHATBUBBLEADVANCEDBUTTONS = 13;

  private static final int LAYOUT_CHATBUBBLEADVANCEDCAROUSEL = 14;

  private static final int LAYOUT_CHATBUBBLEADVANCEDCAROUSELITEM = 15;

  private static final int LAYOUT_CHATBUBBLEADVANCEDQUICKREPLY = 16;

  private static final int LAYOUT_CHATBUBBLEADVANCEDUNAVAILABLE = 17;

  private static final int LAYOUT_CHATBUBBLEADVANCEDVIDEOITEM = 18;

  private static final int LAYOUT_CHATBUBBLEAUDIO = 19;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVEFIRST = 20;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVELAST = 21;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGCONSECUTIVEMIDDLE = 22;

  private static final int LAYOUT_CHATBUBBLEBORDERLESSINCOMINGINTEGRITY = 23;

  private static final int LAYOUT_CHATBUBBLECALL = 24;

  private static final int LAYOUT_CHATBUBBLECHANNELINFO = 25;

  private static final int LAYOUT_CHATBUBBLECONFERENCE = 26;

  private static final int LAYOUT_CHATBUBBLECONTACT = 27;

  private static final int LAYOUT_CHATBUBBLECONTROLMESSAGE = 28;

  private static final int LAYOUT_CHATBUBBLEDELETEDMESSAGE = 29;

  private static final int LAYOUT_CHATBUBBLEEMAIL = 30;

  private static final int LAYOUT_CHATBUBBLEEMPTYVIEW = 31;

  private static final int LAYOUT_CHATBUBBLEFILE = 32;

  private static final int LAYOUT_CHATBUBBLEIMAGE = 33;

  private static final int LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVEFIRST = 34;

  private static final int LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVELAST = 35;

  private static final int LAYOUT_CHATBUBBLEINCOMINGCONSECUTIVEMIDDLE = 36;

  private static final int LAYOUT_CHATBUBBLEINCOMINGINTEGRITY = 37;

  private static final int LAYOUT_CHATBUBBLEINVITEMESSAGE = 38;

  private static final int LAYOUT_CHATBUBBLEMEDIA = 39;

  private static final int LAYOUT_CHATBUBBLEOUTGOING = 40;

  private static final int LAYOUT_CHATBUBBLEPRECHAT = 41;

  private static final int LAYOUT_CHATBUBBLEPRECHATCONTENT = 42;

  private static final int LAYOUT_CHATBUBBLEPREVIEWINFOITEM = 43;

  private static final int LAYOUT_CHATBUBBLESAVENATIVECONTACTMESSAGE = 44;

  private static final int LAYOUT_CHATBUBBLESMS = 45;

  private static final int LAYOUT_CHATBUBBLESYSTEMMESSAGE = 46;

  private static final int LAYOUT_CHATBUBBLETEXT = 47;

  private static final int LAYOUT_CHATBUBBLEUNSUPPORTED = 48;

  private static final int LAYOUT_CHATFOOTERWAITINGACCEPT = 49;

  private static final int LAYOUT_CHATHEADERPLANUPGRADE = 50;

  private static final int LAYOUT_CHATHEADERRETAINEDBEFORE = 51;

  private static final int LAYOUT_CHATPAGE = 52;

  private static final int LAYOUT_CHATPRECHATAUDIOPLAYERROW = 53;

  private static final int LAYOUT_CHATPRECHATSURVEYROW = 54;

  private static final int LAYOUT_CHATPREVIEWMESSAGEAUDIOVIEW = 55;

  private static final int LAYOUT_CHATPREVIEWMESSAGEFILEVIEW = 56;

  private static final int LAYOUT_CHATPREVIEWMESSAGEMEDIAVIEW = 57;

  private static final int LAYOUT_CHATPREVIEWMESSAGEOVERFLOWVIEW = 58;

  private static final int LAYOUT_CHATPREVIEWMESSAGEPRECHATVIEW = 59;

  private static final int LAYOUT_CHATPREVIEWMESSAGETEXTVIEW = 60;

  private static final int LAYOUT_CHATPREVIEWMESSAGEUNAVAILABLEVIEW = 61;

  private static final int LAYOUT_COUNTRYITEM = 62;

  private static final int LAYOUT_COUNTRYSECTIONHEADER = 63;

  private static final int LAYOUT_CURRENTCHATPAGE = 64;

  private static final int LAYOUT_DIALOGCOPILOT = 65;

  private static final int LAYOUT_EDITTEXTWITHERROR = 66;

  private static final int LAYOUT_FILEPREVIEWITEM = 67;

  private static final int LAYOUT_FLOATINGBUTTONWIDGET = 68;

  private static final int LAYOUT_FRAGMENTCALL = 69;

  private static final int LAYOUT_FRAGMENTCALLDEBUGDETAILLISTVIEW = 70;

  private static final int LAYOUT_FRAGMENTCALLDEBUGVIEW = 71;

  private static final int LAYOUT_FRAGMENTCALLLOGSUMMARYDETAIL = 72;

  private static final int LAYOUT_FRAGMENTCALLTRANSFERSELECTLIST = 73;

  private static final int LAYOUT_FRAGMENTCANNEDMESSAGE = 74;

  private static final int LAYOUT_FRAGMENTCHATEMAILDETAIL = 75;

  private static final int LAYOUT_FRAGMENTCHATROOM = 76;

  private static final int LAYOUT_FRAGMENTCONFERENCECALLOUTSETTING = 77;

  private static final int LAYOUT_FRAGMENTCONFERENCEPARTICIPANTLIST = 78;

  private static final int LAYOUT_FRAGMENTCONFERENCEPREFERENCE = 79;

  private static final int LAYOUT_FRAGMENTCOUNTRY = 80;

  private static final int LAYOUT_FRAGMENTDIRECTORY = 81;

  private static final int LAYOUT_FRAGMENTDIRECTORYTAB = 82;

  private static final int LAYOUT_FRAGMENTEMAILINSETWEBLINK = 83;

  private static final int LAYOUT_FRAGMENTGLOBALSEARCHRESULT = 84;

  private static final int LAYOUT_FRAGMENTINQUIRYCASEIDEDIT = 85;

  private static final int LAYOUT_FRAGMENTINQUIRYTRANSFERSELECTLIST = 86;

  /**
   * This key is 88 but is declared before the key numbered 87. Declaration order and numeric order
   * differ here, so the order of these lines is not a guide to the number to use. If one of these
   * two values changes, check the other so the pair still covers 87 and 88 exactly once.
   */
  private static final int LAYOUT_FRAGMENTLINKEDSALESFOURCE = 88;

  /**
   * This key is 87, one lower than the line above. Keep it distinct from 88, so that each of the
   * two layouts resolves to its own entry.
   */
  private static final int LAYOUT_FRAGMENTLINKSUGGESTION = 87;

  private static final int LAYOUT_FRAGMENTLIVECONNECTSENDEMAIL = 89;

  private static final int LAYOUT_FRAGMENTMEDIAPAGER = 90;

  private static final int LAYOUT_FRAGMENTOAUTHRESULT = 91;

  private static final int LAYOUT_FRAGMENTOAUTHSETUP = 92;

  private static final int LAYOUT_FRAGMENTOPENSPACELIST = 93;

  private static final int LAYOUT_FRAGMENTPASSCODE = 94;

  private static final int LAYOUT_FRAGMENTPERMISSION = 95;

  private static final int LAYOUT_FRAGMENTPRECHATPOSTCHAT = 96;

  private static final int LAYOUT_FRAGMENTREQUESTSYSTEMPERMISSION = 97;

  /**
   * This key is 99 but is declared before the key numbered 98, another place where declaration
   * order does not match numeric order. Renumbering either line must keep 98 and 99 each used
   * exactly once.
   */
  private static final int LAYOUT_FRAGMENTSALESFORCEONBARDING = 99;

  /**
   * This key is 98, one lower than the line above. Keep the spelling of the name exactly as it
   * stands, since the key is matched by this constant name within the class.
   */
  private static final int LAYOUT_FRAGMENTSALESFROCECASETAB = 98;

  /**
   * From here the numbers again rise in declaration order, one per line, starting at 100.
   */
  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 100;

  private static final int LAYOUT_FRAGMENTSELECTTEMPLATE = 101;

  private static final int LAYOUT_FRAGMENTSELECTWHATSAPPENGAGEMENTCHANNEL = 102;

  private static final int LAYOUT_FRAGMENTSHARE = 103;

  private static final int LAYOUT_FRAGMENTSHAREPREVIEW = 104;

  private static final int LAYOUT_FRAGMENTSHARETARGET = 105;

  private static final int LAYOUT_FRAGMENTSMSINBOXCALLERIDLIST = 106;

  private static final int LAYOUT_FRAGMENTTEMPLATEDETAIL = 107;

  private static final int LAYOUT_FRAGMENTVERIFICATIONCODE = 108;

  private static final int LAYOUT_FRAGMENTVERIFICATIONNUMBER = 109;

  private static final int LAYOUT_FRAGMENTVERIFICATIONRESULT = 110;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 111;

  private static final int LAYOUT_FREETRIALDAYREMINDERFRAGMENT = 112;

  private static final int LAYOUT_INFOBAR = 113;

  private static final int LAYOUT_INQUIRYCASEIDITEM = 114;

  private static final int LAYOUT_INVITEPARTICIPANTFRAGMENT = 115;

  private static final int LAYOUT_ITEMCOPILOT = 116;

  private static final int LAYOUT_ITEMEMAILOPTIONMENU = 117;

  private static final int LAYOUT_ITEMTEMPLATE = 118;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTCONTENT = 119;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTNOVARIABLE = 120;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTTITLE = 121;

  private static final int LAYOUT_ITEMTEMPLATECOMPONENTVARIABLE = 122;

  private static final int LAYOUT_ITEMWHATSAPPENGAGEMENTCHANNEL = 123;

  private static final int LAYOUT_KEYPADDIALOGCALLERIDNOTAVAILABLE = 124;

  private static final int LAYOUT_LAYOUTADDAISUGGESTLABELHEADERITEM = 125;

  private static final int LAYOUT_LAYOUTADDAISUGGESTLABELLISTITEM = 126;

  private static final int LAYOUT_LAYOUTAISUGGESTLABEL = 127;

  private static final int LAYOUT_LAYOUTALERTDIALOGMESSAGE = 128;

  private static final int LAYOUT_LAYOUTATTACHMENTPANEL = 129;

  private static final int LAYOUT_LAYOUTAUDIOPANEL = 130;

  private static final int LAYOUT_LAYOUTBLOCKFIELD = 131;

  private static final int LAYOUT_LAYOUTCALLACTIONBOTTOMDRAWER = 132;

  private static final int LAYOUT_LAYOUTCALLACTIONBOTTOMSHEET = 133;

  private static final int LAYOUT_LAYOUTCALLCONTROLPANEL = 134;

  private static final int LAYOUT_LAYOUTCALLINCOMINGPANEL = 135;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWBACKGROUND = 136;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWFPS = 137;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWINFO = 138;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWJOIN = 139;

  private static final int LAYOUT_LAYOUTCALLMIDDLEVIEWSHARESCREEN = 140;

  private static final int LAYOUT_LAYOUTCALLNUMBERERRORDIALOG = 141;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWENGAGEMENT = 142;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWINFO = 143;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWMULTIPLEINFO = 144;

  private static final int LAYOUT_LAYOUTCALLTOPVIEWUPGRADE = 145;

  private static final int LAYOUT_LAYOUTCALLTRANSFERBOTTOMDRAWER = 146;

  private static final int LAYOUT_LAYOUTCALLTRANSFERBOTTOMSHEET = 147;

  private static final int LAYOUT_LAYOUTCHATCONFERENCECALLPANEL = 148;

  private static final int LAYOUT_LAYOUTCHATTHREADORIGINALMESSAGEPANEL = 149;

  private static final int LAYOUT_LAYOUTDISPLAYNAME = 150;

  private static final int LAYOUT_LAYOUTEDITDISPLAYNAME = 151;

  private static final int LAYOUT_LAYOUTEDITFIELD = 152;

  private static final int LAYOUT_LAYOUTEMAILCHIPSEDITTEXT = 153;

  private static final int LAYOUT_LAYOUTEMAILDETAIL = 154;

  private static final int LAYOUT_LAYOUTEMAILPANEL = 155;

  private static final int LAYOUT_LAYOUTEXTERNALCONTACTLABELDIALOG = 156;

  private static final int LAYOUT_LAYOUTINPUT360DIALOG24HLIMITPANEL = 157;

  private static final int LAYOUT_LAYOUTINPUTCONTROLPANEL = 158;

  private static final int LAYOUT_LAYOUTINPUTMONITORMODEPANEL = 159;

  private static final int LAYOUT_LAYOUTINPUTPANEL = 160;

  private static final int LAYOUT_LAYOUTINPUTTYPESELECTOR = 161;

  private static final int LAYOUT_LAYOUTINQUIRYPANEL = 162;

  private static final int LAYOUT_LAYOUTINQUIRYTABBLACK = 163;

  private static final int LAYOUT_LAYOUTINQUIRYTABRED = 164;

  private static final int LAYOUT_LAYOUTJOINPANEL = 165;

  private static final int LAYOUT_LAYOUTMENTIONACTION = 166;

  private static final int LAYOUT_LAYOUTMESSAGESELECT = 167;

  private static final int LAYOUT_LAYOUTMYACCOUNTGENERAL = 168;

  private static final int LAYOUT_LAYOUTMYACCOUNTSWITCHGENERAL = 169;

  private static final int LAYOUT_LAYOUTPROFILEINFORMATION = 170;

  private static final int LAYOUT_LAYOUTPROGRESS = 171;

  private static final int LAYOUT_LAYOUTRECORDINGDELETED = 172;

  private static final int LAYOUT_LAYOUTREMINDERBAR = 173;

  private static final int LAYOUT_LAYOUTREPLYPANEL = 174;

  private static final int LAYOUT_LAYOUTSCHEDULECONFERENCEDETAILITEM = 175;

  private static final int LAYOUT_LAYOUTSCHEDULECONFERENCETIMEEDITFIELD = 176;

  private static final int LAYOUT_LAYOUTSENDEMAILBOTTOMVIEW = 177;

  private static final int LAYOUT_LAYOUTSENDEMAILEMPTYVIEW = 178;

  private static final int LAYOUT_LAYOUTSENDEMAILTOPVIEW = 179;

  private static final int LAYOUT_LAYOUTSENDSMSPREVIEWDIALOG = 180;

  private static final int LAYOUT_LAYOUTSERVICESGENERAL = 181;

  private static final int LAYOUT_LAYOUTSFMERGECONTACTITEM = 182;

  private static final int LAYOUT_LAYOUTSUGGESTIONLLNKINFOCARD = 183;

  private static final int LAYOUT_LAYOUTUNREADINDICATOR = 184;

  private static final int LAYOUT_LAYOUTUNREADPANEL = 185;

  private static final int LAYOUT_LAYOUTVIEWTHREAD = 186;

  private static final int LAYOUT_LAYOUTVISITORCONNECTIONLOSTDIALOG = 187;

  private static final int LAYOUT_LAYOUTVISITOROTPRESULT = 188;

  private static final int LAYOUT_LAYOUTVISITORPOSTCHATOFFDIALOG = 189;

  private static final int LAYOUT_LAYOUTVISITORSMSVERIFYDIALOG = 190;

  private static final int LAYOUT_LAYOUTVISITORTRANSFERRINGDIALOG = 191;

  private static final int LAYOUT_LAYOUTWHATSAPPENGAGEMENTPANEL = 192;

  private static final int LAYOUT_LAYOUTWORDCOUNT = 193;

  private static final int LAYOUT_LAYOUTWORDCOUNTEDITFIELD = 194;

  private static final int LAYOUT_LAYOUTWORDCOUNTEDITTEXT = 195;

  private static final int LAYOUT_LCADDITEMLAYOUT = 196;

  private static final int LAYOUT_LCADDSTAFF = 197;

  private static final int LAYOUT_LCAUDIOROUTEBOTTOMSHEETDIALOG = 198;

  private static final int LAYOUT_LCAVATAR2 = 199;

  private static final int LAYOUT_LCBINDINGEDITTEXTLAYOUT = 200;

  private static final int LAYOUT_LCBINDINGINPUTLAYOUT = 201;

  private static final int LAYOUT_LCBINDINGPHONEINPUTLAYOUT = 202;

  private static final int LAYOUT_LCBINDINGSELECTLAYOUT = 203;

  private static final int LAYOUT_LCBINDINGSELECTVERTICALLAYOUT = 204;

  private static final int LAYOUT_LCBINDINGSWITCHLAYOUT = 205;

  private static final int LAYOUT_LCCALLACCESSNUMBERLISTITEM = 206;

  private static final int LAYOUT_LCCALLHISTORYITEM = 207;

  private static final int LAYOUT_LCCALLKEYPAD = 208;

  private static final int LAYOUT_LCCALLLOGCONFERENCE = 209;

  private static final int LAYOUT_LCCALLLOGCONFERENCECALLEEINFO = 210;

  private static final int LAYOUT_LCCALLLOGDIRECT = 211;

  private static final int LAYOUT_LCCALLLOGINFO = 212;

  private static final int LAYOUT_LCCALLLOGRECORDING = 213;

  private static final int LAYOUT_LCCALLTRANSFERRECENTLISTITEM = 214;

  private static final int LAYOUT_LCCALLTRANSFERTAGLISTITEM = 215;

  private static final int LAYOUT_LCCALLTRANSFERTARGETLISTITEM = 216;

  private static final int LAYOUT_LCCALLVIEWNETWORKSTATUS = 217;

  private static final int LAYOUT_LCCALLERIDITEM = 218;

  private static final int LAYOUT_LCCALLERIDDROPDOWN = 219;

  private static final int LAYOUT_LCCANNEDMESSAGELISTITEM = 220;

  private static final int LAYOUT_LCCHANGELOGDETAILAVATARITEM = 221;

  private static final int LAYOUT_LCCHANGELOGDETAILHEADERITEM = 222;

  private static final int LAYOUT_LCCHANGELOGDETAILINFOITEM = 223;

  private static final int LAYOUT_LCCHANGELOGITEM = 224;

  private static final int LAYOUT_LCCHATTHREADITEM = 225;

  private static final int LAYOUT_LCCHATUNREADPANELINQUIRYITEM = 226;

  private static final int LAYOUT_LCCHATUNREADPANELROOMITEM = 227;

  private static final int LAYOUT_LCCHATROOMACTIONBAR = 228;

  private static final int LAYOUT_LCCHATROOMINFOBAR = 229;

  private static final int LAYOUT_LCCHATROOMINFOMAINCONTENT = 230;

  private static final int LAYOUT_LCCLICKABLEDETAILROW = 231;

  private static final int LAYOUT_LCCONFERENCEINVITEPARTICIPANTITEM = 232;

  private static final int LAYOUT_LCCONFERENCEMAINPARTICIPANTITEM = 233;

  private static final int LAYOUT_LCCONFERENCEPARTICIPANTITEM = 234;

  private static final int LAYOUT_LCCONFERENCEPARTICIPANTROW = 235;

  private static final int LAYOUT_LCCONTACTEDITPHONE = 236;

  private static final int LAYOUT_LCCONTACTFILTERBOTTOMDIALOG = 237;

  private static final int LAYOUT_LCCONTACTFILTERPHONEBOOKITEM = 238;

  private static final int LAYOUT_LCCONTACTLISTITEM = 239;

  private static final int LAYOUT_LCCONTACTSETTING = 240;

  private static final int LAYOUT_LCCONTACTSUGGESTION = 241;

  private static final int LAYOUT_LCCOUNTRYDROPDOWN = 242;

  private static final int LAYOUT_LCCREATECONFERENCEDIALOG = 243;

  private static final int LAYOUT_LCCREATEINSTANTCONFERENCEDIALOG = 244;

  private static final int LAYOUT_LCCUSTOMERINFO = 245;

  private static final int LAYOUT_LCDELETESPACECONFIRM = 246;

  private static final int LAYOUT_LCDETAILACTIONROW = 247;

  private static final int LAYOUT_LCDETAILHEADEREXPANDABLE = 248;

  private static final int LAYOUT_LCDETAILICONROW = 249;

  private static final int LAYOUT_LCDETAILINQUIRYROW = 250;

  private static final int LAYOUT_LCDETAILPHONEROW = 251;

  private static final int LAYOUT_LCDETAILROW = 252;
}
