/*
 * Visitor-side operations: inquiries, room lookup, tags, configuration, pre-chat and post-chat
 * surveys, and phone OTP. Every method is asynchronous and reports through a callback that takes a
 * result and a Throwable; in the shown implementation a non-null Throwable marks failure.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumber
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.network.data.PreChatPostChatData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom

interface LiveConnectVisitorManager {
  /**
   * Accepts or declines the inquiry named by inquiryId; the Boolean tells whether the request
   * succeeded, not which answer was sent.
   */
  fun replyInquiry(inquiryId: String, isAccept: Boolean, callback: (Boolean, Throwable?) -> Unit)

  /**
   * Both filters are optional and are passed through as null when omitted.
   */
  fun getTags(location: String? = null, language: LiveConnectLanguage? = null,
    callback: (List<LiveConnectTag>, Throwable?) -> Unit)

  /**
   * With forceRefresh false, a held or stored configuration is returned without contacting the
   * server.
   */
  fun getConfiguration(forceRefresh: Boolean, callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit)

  /**
   * Opens a new inquiry routed to one staff member and reports the room created for it.
   */
  fun makeInquiryByStaffEid(
    staffEid: String,
    type: LiveConnectChannelType,
    language: LiveConnectLanguage,
    callback: (LiveConnectRoom?, Throwable?) -> Unit
  )

  /**
   * Finds an existing room with this staff member instead of opening an inquiry; a null room with
   * no error means none was found.
   */
  fun getRoom(staff: LiveConnectContact,
    callback: (LiveConnectRoom?, Throwable?) -> Unit)

  /**
   * Same as makeInquiryByStaffEid, but the inquiry is routed by tag id.
   */
  fun makeInquiryByTagId(
    tagId: String,
    type: LiveConnectChannelType,
    language: LiveConnectLanguage,
    callback: (LiveConnectRoom?, Throwable?) -> Unit
  )

  /**
   * Finds an existing room for this tag; a null room with no error means none was found.
   */
  fun getRoom(tag: LiveConnectTag,
    callback: (LiveConnectRoom?, Throwable?) -> Unit)

  fun getMetaTags(callback: (List<String>, Throwable?) -> Unit)

  /**
   * limit and offset page through the agent tag list.
   */
  fun getAgentTags(customKey: String, limit: Int, offset: Int, callback: (List<LiveConnectTag>, Throwable?) -> Unit)

  /**
   * Pages the access number list, filtered by searchKey and id.
   */
  fun getAccessNumber(limit: Int, offset: Int, searchKey: String, id: String,
    callback: (List<LiveConnectAccessNumber>, Throwable?) -> Unit)

  fun getPreChatPostChatForms(callback: (PreChatPostChatData.PreChatPostChatFormsResult?, Throwable?) -> Unit)

  /**
   * isPreChat chooses between the pre-chat and the post-chat survey for eid.
   */
  fun getPreChatPostChatSurvey(eid: String, isPreChat: Boolean,
    callback: (PreChatPostChatData.PreChatSurveyResult?, Throwable?) -> Unit)

  /**
   * Submits survey answers; isPreChat picks which survey they belong to.
   */
  fun addPreChatPostChatSurvey(eid: String, email: String,
    firstName: String, lastName: String, phone: String, terms: Boolean,
    jobTitle: String, companyName: String, department: String,
    message: String, isPreChat: Boolean, roomId: String, callback: (Boolean, Throwable?) -> Unit)

  /**
   * Updates an existing post-chat survey answer set for roomId.
   */
  fun updatePostChatSurvey(eid: String, email: String, firstName: String,
    lastName: String, phone: String, terms: Boolean, jobTitle: String,
    companyName: String, department: String, message: String, roomId: String,
    callback: (Boolean, Throwable?) -> Unit)

  /**
   * Checks otpCode against phoneNumber; pairs with requestVisitorOtpCode, which asks for a code
   * for the same number.
   */
  fun verifyVisitorOtpCode(phoneNumber: String, otpCode: String, callback: (Boolean, Throwable?) -> Unit)

  fun requestVisitorOtpCode(phoneNumber: String, callback: (Boolean, Throwable?) -> Unit)
}
