/*
 * Pairs a mention with its character range; setRawText replaces each range with a tag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import kotlin.ranges.IntRange

data class MentionData(
    val range: IntRange,
    val mentionInfo: MentionInfo
)
