/*
 * Read-only details of one visitor journey entry: who handled it, where it was routed, and the
 * numbers and names involved. Nullable members may be absent; the others always hold a value.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectPhoneType

interface LiveConnectVisitorJourneyContent {
  val accessNumber: String?
  val accessNumberName: String?
  val callerNumber: String?
  val channelName: String
  val closePhoneNumber: String?
  val closeStaffName: String?
  val destinationName: String
  val displayCaseNumber: String
  /**
   * Typed form of the server's inquiry type, so callers compare constants instead of raw strings.
   */
  val inquiryType: LiveConnectVisitorJourneyInquiryType
  val mappingContactPhoneType: LiveConnectPhoneType
  val phoneNumber: String?
  val staffName: String?
  val tagName: String?
  val title: String
  val transfererName: String?
  val url: String
}
