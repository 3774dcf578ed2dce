package com.m800.sdk.core

import android.content.Context

import com.m800.sdk.common.network.M800BaseNetworkManager
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.contact.M800SyncNativeContactManager
import com.m800.sdk.core.conversation.M800ConversationManager
import com.m800.sdk.core.internal.M800Protocol
import com.m800.sdk.core.noti.M800NotificationManager
import com.m800.sdk.core.presence.M800PresenceManager
import com.m800.sdk.core.push.M800PushManager
import com.m800.sdk.core.room.M800RoomManager
import com.m800.sdk.core.search.M800SearchManager

interface M800Base : M800Protocol {
    val context: Context

    /**
     * Retrieves the device ID.
     *
     * @return The device ID.
     */
    val deviceId: String

    /**
     * Retrieves the M800AuthenticationManager instance.
     *
     * @return The M800AuthenticationManager instance.
     */
    val authenticationManager: M800AuthenticationManager

    /**
     * Retrieves the M800ConversationManager instance.
     *
     * @return The M800ConversationManager instance.
     */
    val conversationManager: M800ConversationManager

    /**
     * Retrieves the M800PresenceManager instance.
     *
     * @return The M800PresenceManager instance.
     */
    val presenceManager: M800PresenceManager

    /**
     * Retrieves the M800ContactManager instance.
     *
     * @return The M800ContactManager instance.
     */
    val contactManager: M800ContactManager

    /**
     * Retrieves the M800PushManager instance.
     *
     * @return The M800PushManager instance, or null when no push module is present.
     */
    val pushManager: M800PushManager?


    /**
     * Retrieves the M800NotificationManager instance.
     *
     * @return The M800NotificationManager instance.
     */
    val notificationManager: M800NotificationManager

    /**
     * Retrieves the M800RoomManager instance.
     *
     * @return The M800RoomManager instance.
     */
    val roomManager: M800RoomManager

    /**
     * Retrieves the M800SearchManager instance.
     */
    val searchManager: M800SearchManager
    /**
     * Retrieves the M800SyncNativeContactManager instance.
     *
     * @return The M800SyncNativeContactManager instance.
     */
    val syncNativeContactManager: M800SyncNativeContactManager

    /**
     * Retrieves the M800BaseNetworkManager instance.
     *
     * @return The M800BaseNetworkManager instance.
     */
    val networkManager: M800BaseNetworkManager

    /**
     * Updates the device information, such as language, to the server.
     *
     * @param language The device language.
     * @param isDebugMode Whether the debug mode is enabled.
     * @return void No return value, but the callback function will be called eventually.
     */
    fun updateDeviceInfo(language: String, isDebugMode: Boolean, callback: (Boolean, Throwable?) -> Unit)

    /**
     * Uninitialize the SDK and release all resource instances.
     */
    fun uninitialize()
}
