/*
 * Extends CinnoxCore into a single access point. One M800Base reference exposes the Android
 * context, device id, network manager and the feature managers for staff, contacts, rooms,
 * conversations, push, labels and more. Authentication, room and conversation each appear twice,
 * once as an M800 manager and once as a LiveConnect manager. Only searchManager and pushManager
 * are nullable, so callers must check those two before use.
 */
package com.m800.sdk.core.internal

import android.content.Context

import com.m800.sdk.common.network.M800BaseNetworkManager
import com.m800.sdk.core.CinnoxCore
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.admin.LiveConnectAdminManager
import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncementManager
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessageManager
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800SyncNativeContactManager
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.conversation.M800ConversationManager
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMManager
import com.m800.sdk.core.internal.label.M800LabelManager
import com.m800.sdk.core.internal.noti.M800NotificationManager
import com.m800.sdk.core.plan.LiveConnectPlanManager
import com.m800.sdk.core.internal.presence.M800PresenceManager
import com.m800.sdk.core.internal.push.CinnoxInternalPushManager
import com.m800.sdk.push.M800PushManager
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.internal.room.LiveConnectRoomManager
import com.m800.sdk.core.internal.room.M800RoomManager
import com.m800.sdk.core.internal.search.M800SearchManager
import com.m800.sdk.core.internal.staff.LiveConnectMyAccountDataManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager
import com.m800.sdk.core.visitor.LiveConnectVisitorManager

interface M800Base : CinnoxCore {
    val planManager: LiveConnectPlanManager

    val m800StaffManager: LiveConnectStaffManager

    val context: Context

    /**
     * This is nullable, so search code must handle the case where no manager is present.
     */
    val searchManager: M800SearchManager?

    val m800AuthenticationManager: M800AuthenticationManager

    val liveconnectAuthenticationManager: LiveConnectAuthenticationManager

    val adminManager: LiveConnectAdminManager

    /**
     * This is a non-null device identifier, as opposed to the nullable managers.
     */
    val deviceId: String

    val networkManager: M800BaseNetworkManager

    /**
     * The callback receives a nullable Boolean and a nullable Throwable, so a handler must not
     * assume either one is set.
     */
    fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit)

    val contactManager: M800ContactManager

    val syncNativeContactManager: M800SyncNativeContactManager

    val notificationManager: M800NotificationManager

    val myAccountDataManager: LiveConnectMyAccountDataManager

    val presenceManager: M800PresenceManager

    val labelManager: M800LabelManager

    val cannedMessageManager: M800CannedMessageManager

    val visitorManager: LiveConnectVisitorManager

    val roomManager: M800RoomManager

    /**
     * This is the LiveConnect counterpart of roomManager, and both are exposed at once.
     */
    val liveconnectRoomManager: LiveConnectRoomManager

    /**
     * Inquiry handling sits beside the two room managers and comes from the same room package.
     */
    val inquiryManager: LiveConnectInquiryManager

    val conversationManager: M800ConversationManager

    /**
     * This is the LiveConnect counterpart of conversationManager, and both are exposed at once.
     */
    val liveconnectConversationManager: LiveConnectConversationManager

    /**
     * This is nullable, unlike the internal push manager that follows, so public push access must
     * be checked for null.
     */
    val pushManager: M800PushManager?

    val cinnoxInternalPushManager: CinnoxInternalPushManager

    /**
     * CRM access sits on this same base object, beside the other feature managers.
     */
    val maaiiConnectCRMManager: MaaiiConnectCRMManager

    /**
     * Announcements are reached through this same base object.
     */
    val announcementManager: LiveConnectAnnouncementManager
}
