/*
 * Bundles the optional inputs for a chatroom info page into one PageArgs value, so navigation code
 * can pass inquiry, room, user, contact and visitor data as one object.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectVisitor

/**
 * Every property is nullable and defaults to null, so callers set only what they have and readers
 * must handle any missing value; as a data class, instances compare by value and copy() derives
 * variants.
 */
data class ChatroomInfoPageArgs(
    val inquiryData: InquiryData? = null,
    val inquiryStatus: LiveConnectInquiryStatus? = null,
    val mode: InquiryDetailFragment.Mode? = null,
    val room: LiveConnectRoom? = null,
    val chatRoomPageArgs: LiveConnectChatRoomPageArgs? = null,
    val currentUser: LiveConnectUserBase<*>? = null,
    val contact: M800Contact? = null,
    val visitor: LiveConnectVisitor? = null,
    val relatedInquiryRooms: List<LiveConnectRoomData.ConversationData>? = null,
    val fromPage: Page? = null
) : PageArgs()
