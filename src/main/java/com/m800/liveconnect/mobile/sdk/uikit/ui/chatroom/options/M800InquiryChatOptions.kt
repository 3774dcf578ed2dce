/*
 * Bundles the values for opening an inquiry chat as an immutable data class extending
 * M800ChatOptions.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Callers must pass roomId, room, inquiry, eId and userName; the rest default to null, and
 * showLatestMessage defaults to false.
 */
public data class M800InquiryChatOptions(
    public override val roomId: String,
    public override val room: LiveConnectRoom?,
    public val inquiry: LiveConnectInquiry,
    public val eId: String,
    public val userName: String,
    public val avatarUrl: String? = null,
    public val showLatestMessage: Boolean = false,
    public val fromPage: Page? = null,
    public val inquiryOperationOptions: M800ChatInquiryOperationOptions? = null,
    public val searchedMessageOptions: M800ChatSearchedMessageOptions? = null,
) : M800ChatOptions()
