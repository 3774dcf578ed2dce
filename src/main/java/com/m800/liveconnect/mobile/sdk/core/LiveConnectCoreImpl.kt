/*
 * Implements the core by wrapping a CoreFacade. Each manager is built lazily on first access from
 * its matching facade part, and the call, account-data, message and push managers are null when
 * the facade lacks that part. Construction copies a stored custom id into the facade and registers
 * an activity-state callback; the callback refreshes the staff device profile whenever an activity
 * resumes in the foreground. uninitialize undoes these steps. It unregisters the callback,
 * releases the call, message and push resources, and removes the instance from LiveConnectCore's
 * registry under the shared lock.
 */
package com.m800.liveconnect.mobile.sdk.core

import android.app.Activity
import android.content.Context

import com.m800.liveconnect.mobile.sdk.core.admin.LiveConnectAdminManager
import com.m800.liveconnect.mobile.sdk.core.admin.LiveConnectAdminManagerImpl
import com.m800.liveconnect.mobile.sdk.core.announcement.LiveConnectAnnouncementManager
import com.m800.liveconnect.mobile.sdk.core.announcement.LiveConnectAnnouncementManagerImpl
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationManagerImpl
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserType
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallManager
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallManagerImpl
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectMyAccountDataManager
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectMyAccountDataManagerImpl
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactManager
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactManagerImpl
import com.m800.liveconnect.mobile.sdk.core.conversation.LiveConnectConversationManager
import com.m800.liveconnect.mobile.sdk.core.conversation.LiveConnectConversationManagerImpl
import com.m800.liveconnect.mobile.sdk.core.facade.CoreFacade
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileManager
import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileManagerImpl
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLoggerImpl
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageManager
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageManagerImpl
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.DeviceData
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationManager
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationManagerImpl
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectPushManager
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectPushManagerImpl
import com.m800.liveconnect.mobile.sdk.core.plan.LiveConnectPlanManager
import com.m800.liveconnect.mobile.sdk.core.plan.LiveConnectPlanManagerImpl
import com.m800.liveconnect.mobile.sdk.core.presence.LiveConnectPresenceManager
import com.m800.liveconnect.mobile.sdk.core.presence.LiveConnectPresenceManagerImpl
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManagerImpl
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManagerImpl
import com.m800.liveconnect.mobile.sdk.core.search.LiveConnectSearchManager
import com.m800.liveconnect.mobile.sdk.core.search.LiveConnectSearchManagerImpl
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffManager
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffManagerImpl
import com.m800.liveconnect.mobile.sdk.core.util.DeviceUtil
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitorManager
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitorManagerImpl
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.util.M800ActivityStateMonitor
import com.m800.sdk.core.util.StateMonitorActivityState

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Retrofit

private const val TO_BE_IMPLEMENTED = "not implemented"

internal class LiveConnectCoreImpl(
    override val context: Context,
    override val liveConnectContext: LiveConnectContext,
    private val coreFacade: CoreFacade,
) : LiveConnectCore, LiveConnectInternalCore {
    /**
     * Facade logger, used directly for lifecycle lines; internalLogger wraps it and is the logger
     * that the managers receive.
     */
    private val loggerFacade: M800Logger = coreFacade.logger
    private val internalLogger: LiveConnectLogger = LiveConnectLoggerImpl(loggerFacade)

    /**
     * Called on every activity-state change. Only a RESUMED event while the app is in the
     * foreground starts a profile update. It is declared above the init block, so the property is
     * already assigned when init registers it.
     */
    private val stateCallback: (Activity, StateMonitorActivityState, Boolean) -> Unit = { _, state, isForeground ->
        if (isForeground && state == StateMonitorActivityState.RESUMED) {
            updateDeviceProfile()
        }
    }

    /**
     * The managers below are created once, on first access, and then reused. Several of them
     * receive this core, and some also receive internalLogger.
     */
    private val presenceMgr: LiveConnectPresenceManagerImpl by lazy {
        LiveConnectPresenceManagerImpl(coreFacade.getPresenceManagerFacade())
    }
    private val notiMgr: LiveConnectNotificationManagerImpl by lazy {
        LiveConnectNotificationManagerImpl(coreFacade.getNotificationManagerFacade())
    }
    private val roomMgr: LiveConnectRoomManagerImpl by lazy {
        LiveConnectRoomManagerImpl(this, coreFacade.getRoomManagerFacade(), internalLogger)
    }
    private val authMgr: LiveConnectAuthenticationManagerImpl by lazy {
        LiveConnectAuthenticationManagerImpl(
            this,
            coreFacade.getAuthenticationManagerFacade(),
            internalLogger
        )
    }
    private val staffMgr: LiveConnectStaffManagerImpl by lazy {
        LiveConnectStaffManagerImpl(this)
    }
    private val visitorMgr: LiveConnectVisitorManagerImpl by lazy {
        LiveConnectVisitorManagerImpl(this)
    }
    /**
     * Null when the facade returns no call manager; myAccountDataMgr makes the same test on its
     * own.
     */
    private val callMgr: LiveConnectCallManagerImpl? by lazy {
        val callMgr = coreFacade.getCallManagerFacade()
        callMgr?.let {
            LiveConnectCallManagerImpl(
                this,
                it,
                internalLogger
            )
        }
    }
    private val myAccountDataMgr: LiveConnectMyAccountDataManagerImpl? by lazy {
        val callMgr = coreFacade.getCallManagerFacade()
        callMgr?.let { LiveConnectMyAccountDataManagerImpl(this) }
    }
    /**
     * Null when the facade has no message or push part, so the matching getters can return null.
     */
    private val messageMgr: LiveConnectMessageManagerImpl? by lazy {
        coreFacade.messageManagerFacade?.let { LiveConnectMessageManagerImpl(this, it, internalLogger) }
    }
    private val pushMgr: LiveConnectPushManagerImpl? by lazy {
        coreFacade.pushManagerFacade?.let { LiveConnectPushManagerImpl(it) }
    }
    private val contactMgr: LiveConnectContactManagerImpl by lazy {
        LiveConnectContactManagerImpl(this, coreFacade.contactManager, internalLogger)
    }

    private val adminMgr: LiveConnectAdminManagerImpl by lazy {
        LiveConnectAdminManagerImpl(this)
    }

    private val inquiryMgr: LiveConnectInquiryManagerImpl by lazy {
        LiveConnectInquiryManagerImpl(this)
    }

    private val fileMgr: LiveConnectFileManagerImpl by lazy {
        // The file manager receives only the LiveConnectContext, not the core.
        LiveConnectFileManagerImpl(this.liveConnectContext)
    }

    private val planMgr: LiveConnectPlanManagerImpl by lazy {
        LiveConnectPlanManagerImpl(this)
    }

    private val conversationMgr: LiveConnectConversationManagerImpl by lazy {
        LiveConnectConversationManagerImpl(this, coreFacade.m800Sdk)
    }

    private val announcementMgr: LiveConnectAnnouncementManagerImpl by lazy {
        LiveConnectAnnouncementManagerImpl(this)
    }

    private val searchMgr: LiveConnectSearchManagerImpl by lazy {
        LiveConnectSearchManagerImpl(this, coreFacade.m800Sdk)
    }

    override fun getAdminManager(): LiveConnectAdminManager {
        return adminMgr
    }

    override fun getAnnouncementManager(): LiveConnectAnnouncementManager {
        return announcementMgr
    }

    override fun getAuthenticationManager(): LiveConnectAuthenticationManager {
        return authMgr
    }

    /**
     * The nullable getters pass through the nullable lazy managers above unchanged.
     */
    override fun getCallManager(): LiveConnectCallManager? {
        return callMgr
    }

    override fun getContactManager(): LiveConnectContactManager {
        return contactMgr
    }

    override fun getConverstationManager(): LiveConnectConversationManager {
        return conversationMgr
    }

    /**
     * Read from the facade on every call rather than stored here.
     */
    override fun getDeviceId(): String {
        return coreFacade.deviceId
    }

    override fun getFileManager(): LiveConnectFileManager {
        return fileMgr
    }

    override fun getInquiryManager(): LiveConnectInquiryManager {
        return inquiryMgr
    }

    override fun getLogger(): LiveConnectLogger {
        return internalLogger
    }

    override fun getMessageManager(): LiveConnectMessageManager? {
        return messageMgr
    }

    override fun getMyAccountDataManager(): LiveConnectMyAccountDataManager? {
        return myAccountDataMgr
    }

    override fun getNotificationManager(): LiveConnectNotificationManager {
        return notiMgr
    }

    override fun getPlanManager(): LiveConnectPlanManager {
        return planMgr
    }

    override fun getPresenceManager(): LiveConnectPresenceManager {
        return presenceMgr
    }

    override fun getPushManager(): LiveConnectPushManager? {
        return pushMgr
    }

    override fun getRetrofit(): Retrofit {
        return coreFacade.retrofit
    }

    override fun <T : Any?> getRetrofitService(serviceClass: Class<T>): T {
        return coreFacade.getRetrofitService(serviceClass)
    }

    override fun getRoomManager(): LiveConnectRoomManager {
        return roomMgr
    }

    override fun getSearchManager(): LiveConnectSearchManager {
        return searchMgr
    }

    override fun getStaffManager(): LiveConnectStaffManager {
        return staffMgr
    }

    override fun getVisitorManager(): LiveConnectVisitorManager {
        return visitorMgr
    }

    override fun putCustomData(key: String, value: String) {
        coreFacade.putCustomData(key, value)
    }

    override fun sendLogs() {
        coreFacade.sendLogs()
    }

    /**
     * Steps run in order: stop the callback, release resources, then leave the registry and shut
     * down the facade.
     */
    override fun uninitialize() {
        loggerFacade.i("maaiiConnect", "uninitialize")
        // Unregistering first stops a later resume from starting a profile update on a core that
        // is being torn down.
        M800ActivityStateMonitor.unregisterCallback(stateCallback)
        //  release call manager.
        coreFacade.getCallManagerFacade()?.release()
        // Runs on the Default dispatcher and is not awaited, so these releases can finish after
        // the registry removal below. Reading the lazy properties here creates the managers if
        // they had not been used yet.
        CoroutineScope(Dispatchers.Default).launch {
            messageMgr?.release()
            pushMgr?.release()
        }
        // Uses the same lock as LiveConnectCore's registry, so the removal cannot interleave with
        // initialize or with lookups. The default is cleared only when it is this instance.
        LiveConnectCore.lock.withLock {
            val serviceId = liveConnectContext.getProvision().serviceId
            if (LiveConnectCore.sDefaultInstance == this) {
                LiveConnectCore.sDefaultInstance = null
            }
            LiveConnectCore.sInstances.remove(serviceId)
            coreFacade.uninitialize()
        }
    }

    init {
        // Copies a previously stored custom id into the facade. The preference key equals
        // PreferenceKeys.CUSTOM_ID and the data key equals CUSTOMDATA_KEY_ID. A missing value
        // reads as the empty default and is skipped.
        val cdCusId =
            liveConnectContext.getPreference().getString("cusdata_cusid", "")
        if (cdCusId.length > 0) {
            putCustomData("customId", cdCusId)
        }
        M800ActivityStateMonitor.registerCallback(stateCallback)
        loggerFacade.i("LCSdkLog", "liveConnect Core SDK initialized. version %s", "2.7.0.572")
    }

    /**
     * Sends device name, timezone, hardware, platform and language for the signed-in staff user,
     * using bossServiceId and the user's eId. stateCallback calls it on each foreground resume.
     */
    internal fun updateDeviceProfile() {
        val auth = authMgr.currentUser
        // Returns without a request when no user is signed in or the user is not staff. !==
        // compares identity, which for an enum constant matches equality.
        if (auth == null || auth.type !== LiveConnectUserType.STAFF) {
            return
        }

        val data = DeviceData.UpdateDeviceProfileData(
            DeviceUtil.getDeviceName(context),
            DeviceUtil.getTimezone(),
            DeviceUtil.getHardware(),
            DeviceUtil.getPlatform(),
            DeviceUtil.getLanguage()
        )

        // Gives up without logging when no service is returned.
        val service = getRetrofitService(
            LiveConnectApiService::class.java
        ) ?: return
        val updateProfileCall = service.updateDeviceProfile(
            liveConnectContext.getProvision().bossServiceId,
            auth.eId,
            data
        )

        // Fire-and-forget: success is ignored and a failure is only logged as a warning, with no
        // retry.
        updateProfileCall?.enqueue(object :
            ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, t: Throwable?) {
                if (t != null) {
                    getLogger().warnException("Profile", "Update profile fail.", t)
                }
            }
        })
    }

}
