/*
 * Implements the visitor-facing manager by turning each public call into a request on a fresh
 * coroutine and relaying its outcome to a (result, error) callback. Room lookups and inquiries
 * first resolve the LiveConnectCore for this context's service id and the signed-in user. When
 * either is absent they fail at once, on the caller's thread, with a LiveConnectApiErrorException.
 * The visitor configuration is cached in memory, seeded from a stored preference and fetched
 * through getConfigurationRequest on demand. A plan-manager listener registered at construction
 * forces such a fetch whenever the plan configuration changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.contact.LiveConnectAccessNumber
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.PreChatPostChatData
import com.m800.sdk.core.persist.LiveConnectPreference
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.LiveConnectUserUtil
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import com.m800.sdk.core.visitor.LiveConnectVisitorConfigurationImpl
import com.m800.sdk.core.visitor.LiveConnectVisitorInternalManager
import com.m800.sdk.core.visitor.LiveConnectVisitorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The core passed in is cast to LiveConnectInternalCore for its context and Retrofit service, so
 * it must implement both interfaces or construction fails.
 */
internal class LiveConnectVisitorManagerImpl(private val liveConnectCore: LiveConnectCore) :
    LiveConnectVisitorInternalManager, LiveConnectVisitorManager {

    private val liveConnectContext: LiveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * In-memory copy of the visitor configuration; null until a non-forced getConfiguration loads
     * it from preferences, after which later non-forced calls use it without touching preferences.
     */
    private var configuration: LiveConnectVisitorConfigurationImpl? = null
    private var tags: List<LiveConnectTag>? = null

    /**
     * Reacts only to configuration updates; billing and call-credit events are ignored.
     */
    private val configListener = object : LiveConnectPlanManagerListener {
        override fun onConfigUpdated() {
            LiveConnectLogger.shareInstance().i("LcVisitorMgr", "onConfigUpdated")
            // Forces a fetch that bypasses the cache and discards the result; if no user is logged
            // in, this no-op callback just receives NO_LOGIN_USER.
            getConfiguration(true) { _, _ -> }
        }

        override fun onBillingUpdated() {

        }

        override fun onCallCreditError(roomId: String) {

        }
    }

    /**
     * Registration needs the core for this service id to exist when the manager is built;
     * otherwise configuration updates are never observed and only an error is logged.
     */
    init {
        val planManager = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.planManager
        if (planManager != null) {
            planManager.registerListener(configListener)
        } else {
            LiveConnectLogger.shareInstance().e("LcVisitorMgr", "Can't get PlanManager")
        }
    }

    /**
     * Suspends while the internal core supplies the API service the request helpers use.
     */
    internal suspend fun getLiveConnectService(): LiveConnectApiService =
        (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

    override fun getCachedTags(): List<LiveConnectTag>? = tags

    /**
     * Returns at once; the callback runs later on an IO-dispatcher thread, not the caller's
     * thread.
     */
    override fun getTags(location: String?, language: LiveConnectLanguage?, callback: (List<LiveConnectTag>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getTagsRequest(liveConnectApiResponseCallback = { data, throwable ->
                callback.invoke(data, throwable)
            }, location = location, language = language)
        }
    }

    /**
     * includeStaffs is forwarded as withOnlineStaff.
     */
    override fun getTag(tagId: String, includeStaffs: Boolean, callback: (LiveConnectTag?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getTagRequest(liveConnectApiResponseCallback = { data, throwable ->
                callback.invoke(data, throwable)
            }, tagId = tagId, withOnlineStaff = includeStaffs)
        }
    }

    /**
     * Errors come back synchronously on the caller's thread, while a found room arrives through
     * the room manager's callback.
     */
    override fun getRoom(tag: LiveConnectTag, callback: (LiveConnectRoom?, Throwable?) -> Unit) {

        val core = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (core != null) {
            val userEId = getCurrentUserEId(core)
            if (userEId != null) {
                // Room subject of a tag room: visitor eid + "@IDH" + tag id
                getRoom(core, userEId + "@IDH" + tag.id, callback)
            } else {
                callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            }
        } else {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
        }

    }

    override fun getRoom(staff: LiveConnectContact, callback: (LiveConnectRoom?, Throwable?) -> Unit) {

        val core = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (core != null) {
            val userEId = getCurrentUserEId(core)
            if (userEId != null) {
                // Room subject of a direct room: visitor eid + "@DTH" + staff eid
                getRoom(core, userEId + "@DTH" + staff.eId, callback)
            } else {
                callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            }
        } else {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
        }

    }

    /**
     * Example: visitor eid v1 with tag t9 gives subject v1@IDHt9, and with staff s2 gives
     * v1@DTHs2; the room manager resolves the room by that subject.
     */
    private fun getRoom(liveConnectCore: LiveConnectCore, key: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        liveConnectCore.roomManager.getRoomBySubject(key) { room, throwable ->
            callback.invoke(room, throwable)
        }
    }

    override fun makeInquiryByTagId(
        tagId: String,
        type: LiveConnectChannelType,
        language: LiveConnectLanguage,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        // A null staff eid makes the inquiry target the tag.
        makeInquiry(null, tagId, type, language, callback)
    }

    override fun makeInquiryByStaffEid(
        staffEid: String,
        type: LiveConnectChannelType,
        language: LiveConnectLanguage,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        // Mirrors makeInquiryByTagId with the tag id left null.
        makeInquiry(staffEid, null, type, language, callback)
    }

    /**
     * Exactly one of staffEid and tagId is non-null when called from the two public entry points.
     */
    private fun makeInquiry(
        staffEid: String?,
        tagId: String?,
        type: LiveConnectChannelType,
        language: LiveConnectLanguage,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {

        // Login is checked before the core is looked up, so a missing user reports NO_LOGIN_USER
        // even when the core is also absent.
        if (!LiveConnectUserUtil.isLogin(liveConnectContext)) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }
        val core = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (core != null) {
            // A null current user fails this comparison and is rejected like a non-visitor.
            if (core.authenticationManager.currentUser?.type == LiveConnectUserType.VISITOR) {
                // Unlike the other requests in this class, this one runs on Dispatchers.Default.
                CoroutineScope(Dispatchers.Default).launch {
                    makeInquiryRequest(
                        tagId = tagId,
                        staffEid = staffEid,
                        channelType = type,
                        language = language,
                        liveConnectInternalCore = core,
                        liveConnectApiResponseCallback = { data, throwable ->
                            callback.invoke(data, throwable)
                        })
                }
            } else {
                callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Only allow visitor to make call inquiry"))
            }
        } else {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No liveConnect sdk initialized."))
        }
    }

    override fun replyInquiry(inquiryId: String, isAccept: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The first callback argument is always null, so callers can read success only as a
            // null throwable.
            replyInquiryRequest(inquiryId = inquiryId, answer = isAccept, liveConnectApiResponseCallback = { _, throwable ->
                callback.invoke(null, throwable)
            })
        }
    }

    override fun getAccessNumber(
        limit: Int,
        offset: Int,
        searchKey: String?,
        id: String?,
        callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit,
    ) {
        // limit and offset are passed by name, so their order here does not matter, and id is sent
        // as staffEId.
        CoroutineScope(Dispatchers.IO).launch {

            getAccessNumberRequest(
                offset = offset,
                limit = limit,
                key = searchKey,
                staffEId = id,
                liveConnectApiResponseCallback = { data, throwable ->
                    callback.invoke(data, throwable)
                })
        }
    }

    override fun getPreChatPostChatForms(callback: (PreChatPostChatData.PreChatPostChatFormsResult?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The caller's callback goes straight to the request helper with no wrapping.
            getPreChatPostChatFormsRequest(liveConnectApiResponseCallback = callback)
        }
    }

    override fun getPreChatPostChatSurvey(
        eid: String, isPreChat: Boolean,
        callback: (PreChatPostChatData.PreChatSurveyResult?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getPreChatPostChatSurveyRequest(liveConnectApiResponseCallback = callback, prechat = isPreChat, eId = eid)
        }
    }

    override fun addPreChatPostChatSurvey(
        eid: String,
        email: String?,
        firstName: String?,
        lastName: String?,
        phone: String?,
        terms: Boolean,
        jobTitle: String?,
        companyName: String?,
        department: String?,
        message: String?,
        isPreChat: Boolean,
        roomId: String?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // isPreChat is sent as prechat and roomId as liveConnectChatRoomId, with a null roomId
        // passed through unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            addPreChatPostChatSurveyRequest(
                eId = eid,
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                jobTitle = jobTitle,
                companyName = companyName,
                department = department,
                message = message,
                prechat = isPreChat,
                liveConnectChatRoomId = roomId,
                liveConnectApiResponseCallback = callback
            )
        }
    }

    /**
     * Unlike addPreChatPostChatSurvey, roomId is required here and there is no pre-chat flag.
     */
    override fun updatePostChatSurvey(
        eid: String,
        email: String?,
        firstName: String?,
        lastName: String?,
        phone: String?,
        terms: Boolean,
        jobTitle: String?,
        companyName: String?,
        department: String?,
        message: String?,
        roomId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            updatePostChatSurveyRequest(
                eId = eid,
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone,
                jobTitle = jobTitle,
                companyName = companyName,
                department = department,
                message = message,
                liveConnectChatRoomId = roomId,
                liveConnectApiResponseCallback = callback
            )
        }
    }

    override fun requestVisitorOtpCode(phoneNumber: String, callback: (Boolean?, Throwable?) -> Unit) {
        // Both OTP calls hand the caller's callback unchanged to their request helpers on an IO
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            requestVisitorOtpCodeRequest(phoneNumber = phoneNumber, liveConnectApiResponseCallback = callback)
        }
    }

    override fun verifyVisitorOtpCode(phoneNumber: String, otpCode: String, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            verifyVisitorOtpCodeRequest(phoneNumber = phoneNumber, otpCode = otpCode, liveConnectApiResponseCallback = callback)
        }
    }

    override fun getAgentTags(
        customKey: String?,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectTag>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // customKey is sent as the tag-name filter alongside the paging limit and offset.
            getAgentTagsRequest(
                tagName = customKey,
                limit = limit, offset = offset,
                liveConnectApiResponseCallback = callback
            )
        }
    }

    override fun getMetaTags(callback: (tags: List<String>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getMetaTagsRequest(liveConnectApiResponseCallback = callback)
        }
    }

    /**
     * Returns null when nothing is stored, because the read then yields the empty default;
     * otherwise parses the stored JSON.
     */
    private fun loadConfiguration(preference: LiveConnectPreference): LiveConnectVisitorConfigurationImpl? {
        val liveConnectVisitorProfileString = preference.getString("pref_visitor_profile", "")
        return if (liveConnectVisitorProfileString.isEmpty()) {
            null
        } else {
            LiveConnectVisitorConfigurationImpl.fromJsonString(liveConnectVisitorProfileString)
        }
    }

    private fun storeConfiguration(preference: LiveConnectPreference, configuration: LiveConnectVisitorConfigurationImpl) {
        // Writes under the same key loadConfiguration reads, in the configuration's JSON form.
        preference.putString("pref_visitor_profile", configuration.toJsonString())
    }

    /**
     * Null when no user is signed in, which both public getRoom overloads turn into NO_LOGIN_USER.
     */
    private fun getCurrentUserEId(sdk: LiveConnectCore): String? {
        return sdk.authenticationManager.currentUser?.eId
    }

    /**
     * With forceRefresh false and a cached or stored configuration, the callback fires
     * synchronously on the caller's thread; otherwise the request runs on an IO coroutine.
     */
    override fun getConfiguration(forceRefresh: Boolean, callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit) {
        if (!LiveConnectUserUtil.isLogin(liveConnectContext)) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        if (!forceRefresh) {
            // Preferences are read only while nothing is cached, so a null load is retried on each
            // later non-forced call.
            if (configuration == null) {
                configuration = loadConfiguration(liveConnectContext.preference)
            }
            val savedConfiguration = configuration
            if (savedConfiguration != null) {
                callback.invoke(savedConfiguration, null)
                return
            }
        }

        // Reached on forced refreshes and whenever neither memory nor preferences hold a
        // configuration.
        CoroutineScope(Dispatchers.IO).launch {
            getConfigurationRequest(callback)
        }
    }
}
