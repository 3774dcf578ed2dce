/*
 * Wraps one M800Base core SDK instance and exposes its managers, logger and device details through
 * the LiveConnectCore and LiveConnectInternalCore interfaces. Most properties forward to coreSdk
 * on every read, while the call, message and search managers are built lazily on first use and
 * then cached. Several members cast coreSdk to M800InternalCore or M800BaseImpl, so the instance
 * passed in must implement the types those members need. uninitialize removes this instance from
 * the shared LiveConnectCore registry under its lock and then shuts down coreSdk.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.search.LiveConnectSearchManagerImpl
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.internal.LiveConnectContext
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseImpl
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.admin.LiveConnectAdminManager
import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncementManager
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessageManager
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMManager
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.label.M800LabelManager
import com.m800.sdk.core.internal.logger.LiveConnectLogger
import com.m800.sdk.core.internal.logger.LiveConnectLoggerImpl
import com.m800.sdk.core.internal.logger.M800Logger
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
import com.m800.sdk.message.LiveConnectMessageManagerImpl
import com.m800.sdk.message.getMessageManager
import kotlin.concurrent.withLock

internal class LiveConnectCoreImpl(
    override val context: Context,
    override val liveConnectContext: LiveConnectContext,
    private val coreSdk: M800Base
) : LiveConnectCore, LiveConnectInternalCore {

    /**
     * Evaluated at construction, so a coreSdk that is not an M800InternalCore makes the
     * constructor throw ClassCastException.
     */
    private val m800Logger: M800Logger = (coreSdk as M800InternalCore).logger

    /**
     * Built once, so every read of logger returns this same wrapper around the core logger.
     */
    private val internalLogger: LiveConnectLogger = LiveConnectLoggerImpl(m800Logger)

    init {
        // Runs once per instance, right after the logger fields are set, and logs a hard-coded
        // version string.
        m800Logger.i("LCSdkLog", "liveConnect Core SDK initialized. version %s", "4.6.0.4319")
    }

    override fun uninitialize() {
        m800Logger.i("LCSdkLog", "uninitialize")
        // The registry map and default instance are shared statics, so removal and core teardown
        // happen under the same lock other users of LiveConnectCore.lock take.
        LiveConnectCore.lock.withLock {
            // The provisioned service name is the key this instance is stored under in sInstances.
            val serviceName = liveConnectContext.provision.serviceName
            // The default is cleared only if it is this instance, so a different default instance
            // stays in place.
            if (LiveConnectCore.sDefaultInstance == this) {
                LiveConnectCore.sDefaultInstance = null
            }
            LiveConnectCore.sInstances.remove(serviceName)
            // Teardown runs after the registry removal and still inside the lock, so code that
            // takes the lock afterwards no longer finds this instance registered.
            coreSdk.uninitialize()
        }
    }


    /**
     * Resolved on the first read of callManager, and that read fails if coreSdk is not an
     * M800BaseImpl or its call protocol is not an M800CallManager.
     */
    private val callMgr by lazy { (coreSdk as M800BaseImpl).getCallProtocol() as M800CallManager }

    /**
     * Yields null when getMessageManager returns null, and lazy caches that null, so
     * messageManager then stays null for this instance.
     */
    private val messageMgr by lazy {
        getMessageManager(coreSdk as M800BaseImpl)?.let {
            LiveConnectMessageManagerImpl(coreSdk, it)
        }
    }

    private val searchMgr by lazy { LiveConnectSearchManagerImpl(coreSdk) }

    override val messageManager: LiveConnectMessageManager?
        get() = messageMgr

    override val pushManager: M800PushManager?
        get() = coreSdk.pushManager

    /**
     * Reads the internal push manager and casts it, so both properties return the same object.
     */
    override val cinnoxPushManager: CinnoxPushManager
        get() = cinnoxInternalPushManager as CinnoxPushManager

    override val cinnoxInternalPushManager: CinnoxInternalPushManager
        get() = coreSdk.cinnoxInternalPushManager

    override val callManager: M800CallManager
        get() = callMgr

    override val myAccountDataManager: LiveConnectMyAccountDataManager
        get() = coreSdk.myAccountDataManager

    override val authenticationManager: LiveConnectAuthenticationManager
        get() = coreSdk.liveconnectAuthenticationManager

    override val roomManager: LiveConnectRoomManager
        get() = coreSdk.liveconnectRoomManager

    override val contactManager: M800ContactManager
        get() = coreSdk.contactManager

    override val logger: LiveConnectLogger
        get() = internalLogger

    override val deviceId: String
        get() = coreSdk.deviceId

    /**
     * success == true turns a null or false result into false, so a reply of (null, error) reaches
     * the callback as (false, error).
     */
    override fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean, Throwable?) -> Unit) =
        coreSdk.updateDeviceInfo(language, enabled) { success, e -> callback(success == true, e) }

    override val maaiiConnectCRMManager: MaaiiConnectCRMManager
        get() = coreSdk.maaiiConnectCRMManager

    override val labelManager: M800LabelManager
        get() = coreSdk.labelManager

    override val cannedMessageManager: M800CannedMessageManager
        get() = coreSdk.cannedMessageManager

    /**
     * Recomputed from the host app's package name on every read.
     */
    override val currentAppType: CinnoxAppType
        get() = CinnoxAppType.fromValue(context.packageName)

    /**
     * The safe cast returns null instead of throwing when coreSdk is not an M800InternalCore.
     */
    override val isoCode: String?
        get() = (coreSdk as? M800InternalCore)?.isoCode

    override val visitorManager: LiveConnectVisitorManager
        get() = coreSdk.visitorManager

    override val staffManager: LiveConnectStaffManager
        get() = coreSdk.m800StaffManager

    override val adminManager: LiveConnectAdminManager
        get() = coreSdk.adminManager

    override val presenceManager: M800PresenceManager
        get() = coreSdk.presenceManager

    override val notificationManager: M800NotificationManager
        get() = coreSdk.notificationManager

    override val inquiryManager: LiveConnectInquiryManager
        get() = coreSdk.inquiryManager

    override val fileManager: M800FileManager
        get() = (coreSdk as M800InternalCore).fileManager

    override val planManager: LiveConnectPlanManager
        get() = coreSdk.planManager

    override val converstationManager: LiveConnectConversationManager
        get() = coreSdk.liveconnectConversationManager

    override val announcementManager: LiveConnectAnnouncementManager
        get() = coreSdk.announcementManager

    override val searchManager: LiveConnectSearchManager
        get() = searchMgr

    /**
     * Forwards to the core SDK and requires coreSdk to be an M800InternalCore.
     */
    override fun sendLogs() = (coreSdk as M800InternalCore).sendLogs()

}
