/*
 * Base of every mention: a fixed MentionType plus shown and formatted names, usable as a text
 * span.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.os.Parcelable

abstract class MentionInfo(val type: MentionType) : DataBindingSpan, Parcelable {
    abstract var showName: String
    abstract var formattedName: String
}
