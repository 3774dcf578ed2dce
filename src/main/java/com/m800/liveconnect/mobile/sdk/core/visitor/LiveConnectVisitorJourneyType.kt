/*
 * Maps journey event strings, spelled the same as the constant names, to enum constants.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectVisitorJourneyType(val value: String) {
  CREATE_INQUIRY("CREATE_INQUIRY"),
  CLOSE_INQUIRY("CLOSE_INQUIRY"),
  VISIT_WEB("VISIT_WEB"),
  IM_TRANSFER_INQUIRY("IM_TRANSFER_INQUIRY"),
  WARM_TRANSFER_INQUIRY("WARM_TRANSFER_INQUIRY"),
  BLIND_TRANSFER_INQUIRY("BLIND_TRANSFER_INQUIRY"),
  CANCEL_INQUIRY("CANCEL_INQUIRY"),
  MISS_INQUIRY("MISS_INQUIRY"),
  UNKNOWN("");

  companion object {
    /**
     * Unlike the other lookups in this package, a miss returns null rather than UNKNOWN, so
     * callers must supply the fallback, as LiveConnectVisitorJourneyImpl does.
     */
    fun fromValue(value: String): LiveConnectVisitorJourneyType? {
      for (journeyType in values()) {
        if (journeyType.value == value) return journeyType
      }
      return null
    }
  }
}
