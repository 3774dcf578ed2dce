/*
 * Names a room to search within, with an inquiry ID that defaults to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

data class InRoomSearchInfo(val roomId: String, val inquiryId: String? = null)
