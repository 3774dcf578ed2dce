package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcelable

import com.m800.sdk.core.internal.message.M800Message

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Only an empty or unrestored instance survives parcelling, since the sole field is skipped and
 * comes back as null.
 */
@Parcelize
data class ChatThreadInfo(
    // Not parcelled; a restored instance always has no original message
    @IgnoredOnParcel
    val threadOriginalMessage: M800Message? = null
) : Parcelable
