/*
 * Maps the server's inquiry-type strings to enum constants.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectVisitorJourneyInquiryType(val value: String) {
  TAG("tag"),
  DIRECT_STAFF("directStaff"),
  CHANNEL("channel"),
  ACCESS_NUMBER("accessNumber"),
  UNKNOWN("");

  companion object {
    /**
     * Linear search over values(); null or any unmatched string, e.g. "Tag" against "tag", returns
     * UNKNOWN.
     */
    fun fromValue(value: String?): LiveConnectVisitorJourneyInquiryType {
      for (journeyType in values()) {
        if (journeyType.value == value) return journeyType
      }
      return UNKNOWN
    }
  }
}
