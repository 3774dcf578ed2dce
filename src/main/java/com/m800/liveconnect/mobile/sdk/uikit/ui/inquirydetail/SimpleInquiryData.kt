/*
 * Holds the details of one inquiry for display, with its optional time turned into text on
 * request.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonFullTimeString
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.room.history.M800IMFileHistory

import java.util.Date

/**
 * Java callers see the hasVoiceMail getter as hasVoiceMail() through the JvmName annotation, not
 * getHasVoiceMail().
 */
class SimpleInquiryData(
    val time: Date?,
    val language: String?,
    val location: String?,
    @get:JvmName("hasVoiceMail")
    val hasVoiceMail: Boolean,
    val voiceMailFile: M800IMFileHistory?,
    val displayCaseNumber: String?,
    val chatroomPageArgs: LiveConnectChatRoomPageArgs?,
    val tagName: String?,
    val message: String?,
    val labels: List<M800Label>
) {

    /**
     * Formats time with getCommonFullTimeString, or returns an empty string when time is null, so
     * callers always receive text.
     */
    fun getFormattedTime(context: Context): String {
        time?.let {
            return getCommonFullTimeString(context, it)
        }
        return ""
    }
}
