/*
 * Defines two file-private string constants whose values drop the underscores of their names.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

private const val ENGAGEMENT_ROUTING = "ENGAGEMENTROUTING"

private const val DIRECT_STAFF = "DIRECTSTAFF"
