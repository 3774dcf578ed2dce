/*
 * Keeps a process-wide registry of core instances keyed by service id, and declares the managers
 * each instance exposes. initialize takes a provision from its argument or from the app manifest
 * and rejects a service id that is already registered. It then builds the facade, the preferences
 * and a LiveConnectCoreImpl, and registers the new instance. Every registry read and write here
 * holds one ReentrantLock, as does LiveConnectCoreImpl.uninitialize, which removes the instance
 * again so that the same service id can be initialized later.
 */
package com.m800.liveconnect.mobile.sdk.core

import android.content.Context
import android.content.pm.PackageManager
import com.m800.liveconnect.mobile.sdk.core.admin.LiveConnectAdminManager
import com.m800.liveconnect.mobile.sdk.core.announcement.LiveConnectAnnouncementManager
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallManager
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectMyAccountDataManager
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactManager
import com.m800.liveconnect.mobile.sdk.core.conversation.LiveConnectConversationManager
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.factory.M800CoreFacadeFactory
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageManager
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationManager
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectPushManager
import com.m800.liveconnect.mobile.sdk.core.persist.LiveConnectPreference
import com.m800.liveconnect.mobile.sdk.core.plan.LiveConnectPlanManager
import com.m800.liveconnect.mobile.sdk.core.presence.LiveConnectPresenceManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.liveconnect.mobile.sdk.core.search.LiveConnectSearchManager
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffManager
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitorManager
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

interface LiveConnectCore {

    companion object {
        /**
         * Registry keyed by serviceId; it is a plain mutable map, so every access must hold lock.
         */
        internal val sInstances = mutableMapOf<String, LiveConnectCore>()
        /**
         * Explicit default chosen by setDefaultInstance; it is cleared when that instance
         * uninitializes.
         */
        internal var sDefaultInstance: LiveConnectCore? = null

        /**
         * A thread that already holds this lock can take it again without deadlocking.
         * LiveConnectCoreImpl.uninitialize also takes it.
         */
        internal val lock = ReentrantLock()

        /**
         * Throws INCORRECT_CONFIG when neither the argument nor the manifest gives a provision,
         * and INVALID_DATA when the serviceId is already registered. For example, calling it twice
         * with provision "a" fails the second time. It does not set sDefaultInstance.
         */
        @Throws(LiveConnectApiErrorException::class)
        fun initialize(context: Context, provision: LiveConnectProvision? = null) : LiveConnectCore {
            lock.withLock {
                val p = provision ?: getDefaultProvision(context)
                ?: throw LiveConnectApiErrorException(
                        LiveConnectError.INCORRECT_CONFIG,
                        "No provision found in initialize"
                )

                val sid = p.serviceId
                if (sInstances.containsKey(sid)) {
                    throw LiveConnectApiErrorException(
                            LiveConnectError.INVALID_DATA,
                            "The provision $sid had been initialized"
                    )
                }

                // The facade and the preferences are built while the lock is held. Two concurrent
                // calls for one serviceId therefore cannot both pass the duplicate check above.
                val coreFacade = M800CoreFacadeFactory().createCoreFacade(context, p.getFacadeConfiguration())
                val preference = LiveConnectPreference.initialize(context, p.serviceId)
                val instance = LiveConnectCoreImpl(context, LiveConnectContext(p, preference), coreFacade)
                sInstances[sid] = instance

                return instance;
            }
        }

        /**
         * Returns null for a serviceId that is not registered.
         */
        fun getInstance(serviceId: String) : LiveConnectCore? {
            lock.withLock {
                return if (sInstances.containsKey(serviceId)) {
                    sInstances[serviceId]
                } else {
                    null
                }
            }
        }

        /**
         * Returns false and leaves the current default unchanged when serviceId is unknown.
         */
        fun setDefaultInstance(serviceId: String) : Boolean {
            lock.withLock {
                if (sInstances.containsKey(serviceId)) {
                    sDefaultInstance = sInstances[serviceId]
                    return true
                }

                return false
            }
        }

        /**
         * An explicit default wins; otherwise the only registered instance is used. With one
         * instance that instance is returned, and with zero or two instances and no default the
         * result is null.
         */
        val defaultInstance: LiveConnectCore?
            get() {
                lock.withLock {
                    if (sDefaultInstance != null) {
                        return sDefaultInstance
                    }

                    return if (sInstances.size == 1) {
                        sInstances.values.first()
                    } else {
                        null
                    }
                }
            }

        /**
         * Reads the service id from the application's manifest meta-data and uses it as both
         * serviceId and bossServiceId. Returns null when the meta-data or the key is absent.
         */
        private fun getDefaultProvision(context: Context) : LiveConnectProvision? {
            val sid = context.packageManager
                    ?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    ?.metaData
                    ?.getString(MANIFEST_SERVICE_ID, null)

            return if (sid != null) {
                val provision = LiveConnectProvision(sid)
                provision.bossServiceId = sid
                provision
            } else {
                null
            }
        }

        /**
         * Delegates to a new factory without taking the lock or touching the registry. The result
         * arrives through callback as a Boolean or a Throwable.
         */
        fun isValidService(context: Context, serviceId: String, callback: (Boolean?, Throwable?) -> Unit) {
            val factory = M800CoreFacadeFactory()
            factory.isValidService(context, serviceId, callback)
        }

        /**
         * Replaces any entry for serviceId without the duplicate check that initialize makes, and
         * leaves sDefaultInstance alone, so a replaced default still points at the old object.
         */
        fun setInstance(serviceId: String, instance: LiveConnectCore) {
            lock.withLock {
                sInstances[serviceId] = instance
            }
        }
    }

    val context: Context

    val pushManager: LiveConnectPushManager

    val notificationManager: LiveConnectNotificationManager

    val myAccountDataManager: LiveConnectMyAccountDataManager

    val searchManager: LiveConnectSearchManager

    val roomManager: LiveConnectRoomManager

    val visitorManager: LiveConnectVisitorManager

    val contactManager: LiveConnectContactManager

    val presenceManager: LiveConnectPresenceManager

    val callManager: LiveConnectCallManager

    val converstationManager: LiveConnectConversationManager

    val staffManager: LiveConnectStaffManager

    val adminManager: LiveConnectAdminManager

    val planManager: LiveConnectPlanManager

    val deviceId : String

    /**
     * Releases this instance and removes it from the registry; LiveConnectCoreImpl does the work.
     */
    fun uninitialize()

    val inquiryManager: LiveConnectInquiryManager

    val authenticationManager: LiveConnectAuthenticationManager

    val messageManager: LiveConnectMessageManager

    val announcementManager: LiveConnectAnnouncementManager
}
