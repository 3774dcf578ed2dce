/*
 * Adapts an inquiry network result to the journey-content interface by reading each field from the
 * wrapped result on every access, so nothing is kept apart from the result object. Nullable
 * members pass the raw value through. Non-null strings turn a missing value into an empty string.
 * The two typed members convert on each read through their enum lookups.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectPhoneType
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData

/**
 * Holds only the network result; every getter below reads it afresh rather than caching a
 * converted value.
 */
internal class LiveConnectVisitorJourneyContentImpl(
  private val journeyContentResult: InquiryData.GetVisitorJourneyContentResult
) : LiveConnectVisitorJourneyContent {
  override val accessNumber: String?
    get() = journeyContentResult.accessNumber

  override val accessNumberName: String?
    get() = journeyContentResult.accessNumberName

  override val callerNumber: String?
    get() = journeyContentResult.callerNumber

  /**
   * A missing channel name becomes an empty string, so callers test isEmpty() rather than null;
   * destinationName, displayCaseNumber, title and url follow the same rule.
   */
  override val channelName: String
    get() = journeyContentResult.channelName ?: ""

  override val closePhoneNumber: String?
    get() = journeyContentResult.closePhoneNumber

  override val closeStaffName: String?
    get() = journeyContentResult.closeStaffName

  override val destinationName: String
    get() = journeyContentResult.destinationName ?: ""

  override val displayCaseNumber: String
    get() = journeyContentResult.displayCaseNumber ?: ""

  /**
   * Converted on every read; null or any unrecognised string becomes UNKNOWN through fromValue.
   */
  override val inquiryType: LiveConnectVisitorJourneyInquiryType
    get() = LiveConnectVisitorJourneyInquiryType.fromValue(journeyContentResult.inquiryType)

  /**
   * Derived from the result's mappingContact field through LiveConnectPhoneType.fromValue on every
   * read.
   */
  override val mappingContactPhoneType: LiveConnectPhoneType
    get() = LiveConnectPhoneType.fromValue(journeyContentResult.mappingContact)

  override val phoneNumber: String?
    get() = journeyContentResult.phoneNumber

  override val staffName: String?
    get() = journeyContentResult.staffName

  override val tagName: String?
    get() = journeyContentResult.tagName

  override val title: String
    get() = journeyContentResult.title ?: ""

  override val transfererName: String?
    get() = journeyContentResult.transfererName

  override val url: String
    get() = journeyContentResult.url ?: ""
}
