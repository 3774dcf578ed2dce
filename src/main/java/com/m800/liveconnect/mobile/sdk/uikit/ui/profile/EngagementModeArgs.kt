/*
 * Read-only pair of a visitor PSTN string and an access number ID, both required.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

data class EngagementModeArgs(val visitorPstn: String, val accessNumberId: String)
