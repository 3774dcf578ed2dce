/*
 * Exposes one service's feature managers behind a single interface and keeps a process-wide
 * registry of instances keyed by service name. initialize builds and registers a
 * LiveConnectCoreImpl, and the lookup and default-selection functions read the same map under one
 * shared lock. The default instance is either chosen with setDefaultInstance, which needs the
 * service already registered, or inferred when exactly one service exists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore

import android.content.Context

import com.m800.sdk.call.M800CallManager
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.internal.LiveConnectContext
import com.m800.sdk.core.internal.LiveConnectProvision
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.admin.LiveConnectAdminManager
import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncementManager
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessageManager
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMManager
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.label.M800LabelManager
import com.m800.sdk.core.internal.noti.M800NotificationManager
import com.m800.sdk.core.plan.LiveConnectPlanManager
import com.m800.sdk.core.internal.presence.M800PresenceManager
import com.m800.sdk.core.internal.push.CinnoxInternalPushManager
import com.m800.sdk.push.M800PushManager
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.internal.room.LiveConnectRoomManager
import com.m800.sdk.core.internal.search.LiveConnectSearchManager
import com.m800.sdk.core.internal.staff.LiveConnectMyAccountDataManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager
import com.m800.sdk.core.visitor.LiveConnectVisitorManager
import com.m800.sdk.core.push.CinnoxPushManager
import com.m800.sdk.message.LiveConnectMessageManager

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * messageManager, pushManager and isoCode are nullable, so callers must handle an implementation
 * that lacks them.
 */
interface LiveConnectCore {
    val callManager : M800CallManager
    val deviceId : String
    val isoCode : String?
    val messageManager : LiveConnectMessageManager?
    val authenticationManager: LiveConnectAuthenticationManager
    val staffManager: LiveConnectStaffManager
    val visitorManager: LiveConnectVisitorManager
    val converstationManager: LiveConnectConversationManager
    val presenceManager: M800PresenceManager
    val contactManager: M800ContactManager
    val searchManager: LiveConnectSearchManager
    val notificationManager: M800NotificationManager
    val roomManager : LiveConnectRoomManager
    val cannedMessageManager: M800CannedMessageManager
    val announcementManager: LiveConnectAnnouncementManager
    val pushManager: M800PushManager?
    val adminManager: LiveConnectAdminManager
    val inquiryManager: LiveConnectInquiryManager
    val labelManager: M800LabelManager
    val myAccountDataManager : LiveConnectMyAccountDataManager
    val planManager : LiveConnectPlanManager
    val cinnoxPushManager: CinnoxPushManager
    val cinnoxInternalPushManager: CinnoxInternalPushManager
    val maaiiConnectCRMManager: MaaiiConnectCRMManager

    val context: Context
    val currentAppType: CinnoxAppType

    fun uninitialize()

    fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean, Throwable?) -> Unit)

    companion object {
        // Set only through setDefaultInstance; while it is null, getDefaultInstance falls back to
        // the single registered instance, if there is one.
        internal var sDefaultInstance: LiveConnectCore? = null

        // Insertion-ordered map from service name to instance; initialize, getInstance,
        // setDefaultInstance, getDefaultInstance and setInstance touch it only while holding lock.
        internal val sInstances = mutableMapOf<String, LiveConnectCore>()
        internal val lock = ReentrantLock()

        fun initialize(context: Context, serviceName: String): LiveConnectCore {
            return lock.withLock {
                // A repeated name throws an INVALID_DATA error instead of replacing the registered
                // instance.
                if (sInstances.containsKey(serviceName)) {
                    throw M800ApiErrorException(M800Error.INVALID_DATA, "The $serviceName had been initialized")
                }

                // If any of these steps throws, withLock still releases the lock and the map stays
                // unchanged, since registration happens only after construction.
                val m800 = M800BaseManager.initialize(context, serviceName)
                val provision = LiveConnectProvision(serviceName)
                val liveConnectContext = LiveConnectContext(provision)
                val liveConnect = LiveConnectCoreImpl(context, liveConnectContext, m800)

                sInstances[serviceName] = liveConnect
                liveConnect
            }
        }

        fun getInstance(serviceName: String): LiveConnectCore? {
            return lock.withLock {
                if (!sInstances.containsKey(serviceName)) {
                    null
                } else {
                    sInstances[serviceName]
                }
            }
        }

        fun setDefaultInstance(serviceName: String): Boolean {
            return lock.withLock {
                // An unknown name returns false and keeps the current default; only registered
                // instances can become the default.
                if (!sInstances.containsKey(serviceName)) {
                    false
                } else {
                    sDefaultInstance = sInstances[serviceName]
                    true
                }
            }
        }

        // @JvmName gives Java callers defaultInstance() and avoids a JVM signature clash between
        // this getter's default name and the getDefaultInstance() function below.
        val defaultInstance: LiveConnectCore?
            @JvmName("defaultInstance") get() = getDefaultInstance()

        fun getDefaultInstance(): LiveConnectCore? {
            return lock.withLock {
                // Example: with A and B registered and no default set this returns null; with only
                // A registered it returns A's instance.
                sDefaultInstance ?: if (sInstances.size == 1) {
                    sInstances.values.first()
                } else {
                    null
                }
            }
        }

        // Overwrites any existing entry without the duplicate check that initialize performs, and
        // leaves sDefaultInstance alone, so an earlier default keeps referring to the replaced
        // object.
        fun setInstance(serviceName: String, instance: LiveConnectCore) {
            lock.withLock {
                sInstances[serviceName] = instance
            }
        }

        fun isValidService(context: Context, serviceName: String, callback: (Boolean, Throwable?) -> Unit) {
            M800BaseManager.isValidService(context, serviceName, callback)
        }

        fun isServiceInitialized(serviceName: String): Boolean {
            return sInstances.containsKey(serviceName)
        }

        fun getServiceList(): List<String> {
            return sInstances.keys.toList()
        }

        // Keys and values of the insertion-ordered map iterate in the same order, so the default's
        // index among values picks its key. Example: keys [A, B] with B's instance as default
        // gives index 1 and returns B; with no default, index -1 returns A; an empty registry
        // returns an empty string.
        fun getDefaultServiceName(): String {
            return if (sInstances.isNotEmpty()) {
                val defaultInstanceIndex = sInstances.values.indexOf(sDefaultInstance)
                if (defaultInstanceIndex > -1) {
                    sInstances.keys.toList()[defaultInstanceIndex]
                } else {
                    sInstances.keys.toList()[0]
                }
            } else {
                ""
            }
        }
    }
}
