package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectCallQuality {
  UNDEFINED, // Call quality cannot be detected yet
  NO_NETWORK, // No network connection
  POOR,
  FAIR,
  GREAT;

  companion object {
    const val TOTAL_LEVEL = 7

    // Lower levels mean better quality: 1..4 great, 5..6 fair, 7 poor.
    fun fromLevel(level: Long): LiveConnectCallQuality {
      // Levels 1..4 are GREAT, 5..6 FAIR and 7 POOR; 0, negatives and anything above 7 fall
      // through to UNDEFINED. NO_NETWORK is never produced here.
      return when {
        level == TOTAL_LEVEL.toLong() -> POOR
        TOTAL_LEVEL - 1 >= level && TOTAL_LEVEL - 2 <= level -> FAIR
        TOTAL_LEVEL - 3 >= level && 1 <= level -> GREAT
        else -> UNDEFINED
      }
    }
  }
}
