package com.m800.sdk.core.room.history

/**
 * Prechat details; each part is null when the history data lacks it.
 */
interface M800IMPrechatHistory {
    val omniProfile: M800IMPrechatOmniProfileHistory?

    val profile: M800IMPrechatProfileHistory?

    val source: M800IMPrechatSourceHistory?
}
