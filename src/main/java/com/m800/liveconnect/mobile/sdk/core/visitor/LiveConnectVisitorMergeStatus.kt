/*
 * Maps merge-status strings to constants; fromValue returns NONE for null or any unmatched string.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectVisitorMergeStatus(val value: String) {
  SUGGEST("suggest"),
  LINK("link"),
  NONE("none");
  companion object {
    fun fromValue(value: String?): LiveConnectVisitorMergeStatus {
      for (status in values()) {
        if (status.value == value) return status
      }
      return NONE
    }
  }
}
