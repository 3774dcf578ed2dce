/*
 * Gives a visitor client access to the LiveConnect service: tags, visitor configuration, chat
 * rooms, inquiries, access numbers, pre-chat and post-chat forms and surveys, OTP codes and widget
 * info. Most methods launch a coroutine on the IO dispatcher and fetch the Retrofit service. A
 * null service is reported to the callback as INVALID_DATA. Otherwise the call is handed to a
 * callback class through enqueue, or awaited inside a try block. Configuration and widget info are
 * cached in memory and also saved as JSON in preferences, where they are read back when no refresh
 * is forced. A plan-manager listener registered at construction forces a configuration refetch
 * whenever the plan config changes.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData.ReplyInquiryRequest
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration
import com.m800.sdk.core.visitor.LiveConnectVisitorManager
import com.m800.sdk.core.visitor.LiveConnectVisitorInternalManager
import com.m800.sdk.core.visitor.LiveConnectVisitorConfigurationImpl
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.LiveConnectLogger
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.data.PreChatPostChatData
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.persist.M800Preference
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Construction requires m800Core to also be an M800InternalCore, because the field initializers
 * cast it and throw ClassCastException otherwise. Login and VISITOR checks, and cache hits, answer
 * the callback synchronously on the caller's thread. Network results arrive from the coroutine or
 * from the enqueued call's callback.
 */
class LiveConnectVisitorManagerImpl(
    internal val m800Core: M800Base
) : LiveConnectVisitorManager, LiveConnectVisitorInternalManager {

    /**
     * Log tag taken from the simple class name.
     */
    internal val TAG = LiveConnectVisitorManagerImpl::class.java.simpleName
    internal val m800Context = (m800Core as M800InternalCore).m800Context
    private val authenticationManager = m800Core.m800AuthenticationManager
    internal val logger: M800Logger = (m800Core as M800InternalCore).logger

    /**
     * Kept only in memory and returned unchanged by getCachedTags; nothing in this class assigns
     * it, so it stays null until something else does.
     */
    internal var tags: List<LiveConnectTag>? = null
    /**
     * In-memory copy of the visitor configuration. It is filled lazily from the
     * "pref_visitor_config" preference by getConfiguration when no refresh is forced.
     */
    internal var configuration: LiveConnectVisitorConfigurationImpl? = null
    /**
     * In-memory copy of the widget info. It is filled from the "pref_visitor_widget_info"
     * preference or from the network by getWidgetInfo, and is reset to null when a fetch finds no
     * widget entry.
     */
    private var widgetInfoImpl: VisitorWidgetInfoImpl? = null

    /**
     * Listener handed to the plan manager in init. Of its three events, only a config update does
     * any work.
     */
    private val configListener = object: LiveConnectPlanManagerListener {
        override fun onConfigUpdated() {
            LiveConnectLogger.shareInstance().i(TAG, "onConfigUpdated")
            // Passes forceRefresh true so both cached copies are skipped and the configuration is
            // fetched again. Without a logged-in user, getConfiguration answers
            // ConfigUpdatedListener with NO_LOGIN_USER instead.
            getConfiguration(true, ConfigUpdatedListener(this@LiveConnectVisitorManagerImpl))
        }

        override fun onBillingUpdated() {
            //Do nothing
        }

        override fun onCallCreditError(roomId: String) {
            //Do nothing
        }
    }

    init {
        // Registered once per manager instance while the constructor runs; this class has no
        // matching unregister call.
        m800Core.planManager.registerListener(configListener)
    }

    override fun getTags(
        domain: String?,
        location: String?,
        language: LiveConnectLanguage?,
        callback: (List<LiveConnectTag>?, Throwable?) -> Unit,
    ) {
        // getLiveConnectService is a suspend function, so the lookup must run inside a coroutine.
        // Each call creates its own scope, which nothing here keeps or cancels.
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // A null domain is replaced by the fixed default host before the request. The final
            // argument is always sent as false.
            val response = liveConnectApiService
                .getTags(
                    domain ?: "demo.chat.example",
                    m800Context.provision.serviceId,
                    location,
                    language?.value,
                    false
                )
            // TagsCallback receives this manager as well as the caller's callback, unlike
            // TagCallback below.
            response.enqueue(TagsCallback(callback, this@LiveConnectVisitorManagerImpl, m800Context))
        }
    }

    override fun getTag(
        tagId: String,
        includeStaffs: Boolean,
        callback: (LiveConnectTag?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // Unlike the other requests in this class, this one sends no serviceId, only the tag
            // id and the staff flag.
            val response = liveConnectApiService.getTag(tagId, includeStaffs)
            response.enqueue(TagCallback(callback, m800Context))
        }
    }

    override fun getCachedTags(): List<LiveConnectTag>? {
        return tags
    }

    /**
     * Checks login first, even when a cached configuration exists. Example: with forceRefresh
     * false, an empty memory cache and stored JSON, the JSON is parsed and cached, and the
     * callback runs at once with no network call. With nothing stored, the method falls through to
     * the fetch.
     */
    override fun getConfiguration(
        forceRefresh: Boolean,
        callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit
    ) {
        if(!authenticationManager.isUserLogin()) {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        if (!forceRefresh) {
            if (configuration == null) {
                // Preferences are read only while the memory copy is null, so after the first
                // successful load later calls skip the read.
                val storedConfiguration = loadConfiguration(m800Context.preference)
                if (storedConfiguration != null) {
                    configuration = storedConfiguration
                }
            }
            if (configuration != null) {
                callback(configuration, null)
                return
            }
        }

        // Reached on a forced refresh or when neither memory nor preferences hold a configuration.
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // ConfigurationCallback is also given this manager and the context, alongside the
            // caller's callback.
            val response = apiService.getVisitorServiceInfo(m800Context.provision.serviceId)
            response.enqueue(ConfigurationCallback(callback, this@LiveConnectVisitorManagerImpl, m800Context))
        }
    }

    /**
     * Builds the room subject from the current user's eId and the tag id. For example, eId "u1"
     * and tag id "t9" give "u1@IDHt9".
     */
    override fun getRoom(tag: LiveConnectTag, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        val eId = authenticationManager.currentUser?.eId
        if (eId != null) {
            val roomId = "${eId}@IDH${tag.id}"
            getRoom(roomId, callback)
        } else {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        }
    }

    override fun getRoom(staff: M800Contact, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        val eId = authenticationManager.currentUser?.eId
        if (eId != null) {
            // Staff rooms use the "@DTH" separator instead. For example, eId "u1" and staff eId
            // "s2" give "u1@DTHs2".
            val roomId = "${eId}@DTH${staff.eId}"
            getRoom(roomId, callback)
        } else {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        }
    }

    override fun getAgentTags(
        customKey: String?,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectTag>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // Sends limit, offset and customKey in that order; customKey may be null.
            val response = liveConnectApiService.getAgentTags(m800Context.provision.serviceId, limit, offset, customKey)
            response.enqueue(AgentTagsCallback(callback, this@LiveConnectVisitorManagerImpl, m800Context))
        }
    }

    override fun getMetaTags(callback: (List<String>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val response = liveConnectApiService.getMetaTagList(m800Context.provision.serviceId)
            response.enqueue(MetaTagsCallback(callback, m800Context))
        }
    }

    /**
     * Inquiry aimed at a tag. The staff eId is passed as null, so makeInquiry receives exactly one
     * target.
     */
    override fun makeInquiryByTagId(
        tagId: String,
        type: LiveConnectChannelType,
        language: LiveConnectLanguage,
        callback: (CinnoxInquiryInitOperation?, Throwable?) -> Unit
    ) {
        makeInquiry(null, tagId, type, language, callback)
    }

    override fun makeInquiryByStaffEid(
        staffEid: String,
        type: LiveConnectChannelType,
        language: LiveConnectLanguage,
        callback: (CinnoxInquiryInitOperation?, Throwable?) -> Unit
    ) {
        // Inquiry aimed at one staff member. The tag id is passed as null.
        makeInquiry(staffEid, null, type, language, callback)
    }

    override fun replyInquiry(
        inquiryId: String,
        isAccept: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // The request body carries only the accept flag; the inquiry id goes in the path
            // arguments.
            val request = InquiryData.ReplyInquiryRequest()
            request.accept = isAccept
            val response = liveConnectApiService.replyInquiry(m800Context.provision.serviceId, inquiryId, request)
            response.enqueue(ReplyInquiryCallback(callback, m800Context))
        }
    }

    override fun getAccessNumber(
        limit: Int,
        offset: Int,
        searchKey: String?,
        id: String?,
        callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // The service method takes offset before limit, which is the reverse of this method's
            // parameter order.
            val response = liveConnectApiService.getAccessNumberList(m800Context.provision.serviceId, offset, limit, searchKey, id)
            response.enqueue(AccessNumbersCallback(callback, m800Context))
        }
    }

    /**
     * Runs two checks on the caller's thread before any coroutine starts. The first is login,
     * through authenticationManager. The second is that the liveconnect current user exists and
     * has type VISITOR. Only after both pass does makeInquiryCoroutine run on the IO dispatcher.
     */
    private fun makeInquiry(
        staffEid: String?,
        tagId: String?,
        type: LiveConnectChannelType,
        language: LiveConnectLanguage,
        callback: (CinnoxInquiryInitOperation?, Throwable?) -> Unit
    ) {
        if (!authenticationManager.isUserLogin()) {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        val currentUser = m800Core.liveconnectAuthenticationManager.currentUser
        // A null user and a non-visitor user both yield the same INVALID_DATA error.
        if (currentUser == null || currentUser.type != LiveConnectUserType.VISITOR) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Only allow visitor to make call inquiry"))
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            makeInquiryCoroutine(
                language,
                type,
                tagId,
                staffEid,
                this@LiveConnectVisitorManagerImpl,
                callback
            )
        }
    }

    private fun getRoom(key: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        // Both public getRoom overloads end here. The room is looked up by its subject string, and
        // RoomListener adapts the result to the caller's callback.
        m800Core.liveconnectRoomManager.getRoomBySubject(key, RoomListener(callback))
    }

    internal fun storeConfiguration(
        preference: M800Preference,
        configuration: LiveConnectVisitorConfigurationImpl
    ) {
        // Overwrites any earlier value under the same key with the configuration's JSON form.
        preference.putString("pref_visitor_config", configuration.toJsonString())
    }

    private fun loadConfiguration(preference: M800Preference): LiveConnectVisitorConfigurationImpl? {
        // An empty string, whether from the default or a stored value, counts as nothing stored.
        // The return inside let is a non-local return from loadConfiguration itself.
        return preference.getString("pref_visitor_config", "").let {
            if (it.isEmpty()) {
                return null
            }
            // Whatever fromJsonString yields is returned as the loaded configuration.
            return LiveConnectVisitorConfigurationImpl.fromJsonString(it)
        }
    }

    private fun storeWidgetInfo(preference: M800Preference, widgetInfoImpl: VisitorWidgetInfoImpl) {
        // Saved under its own key, separate from the configuration.
        preference.putString("pref_visitor_widget_info", widgetInfoImpl.toJsonString())
    }

    private fun loadWidgetInfo(preference: M800Preference): VisitorWidgetInfoImpl? {
        // Same rule as loadConfiguration: an empty value means null, and the return leaves
        // loadWidgetInfo directly.
        return preference.getString("pref_visitor_widget_info", "").let {
            if (it.isEmpty()) {
                return null
            }
            return VisitorWidgetInfoImpl.fromJsonString(it)
        }
    }

    /**
     * May yield null; every caller in this class treats null as INVALID_DATA with the message "Api
     * service is not available".
     */
    internal suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (
            m800Core as M800InternalCore
            ).getRetrofitService(LiveConnectApiService::class.java)
    }

    /**
     * Unlike the enqueue-based methods, this one awaits the response inside a try block. A missing
     * service, a failed request or a parsing error are all logged and passed to the callback as
     * the throwable.
     */
    override fun getPreChatPostChatForms(widgetId: String, callback: (PreChatPostChatForm?, Throwable?) -> Unit){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val liveConnectApiService = getLiveConnectService()
                if (liveConnectApiService == null) {
                    throw M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                }
                val response = liveConnectApiService.getVisitorWidgetPreChatPostChatForms(m800Context.provision.serviceId, widgetId)
                val forms = response.await(m800Context)
                // The awaited forms are wrapped in PreChatPostChatForm before being returned.
                callback(PreChatPostChatForm(forms), null)
            } catch (e: Exception) {
                logger.errorException(TAG, "getPreChatPostChatForms error", e)
                callback(null, e)
            }
        }
    }

    override fun getPreChatPostChatSurvey(
        eid: String,
        isPreChat: Boolean,
        callback: (PreChatPostChatData.PreChatSurveyResult?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // Picks the survey kind sent to the server: "preChatSurvey" when isPreChat is true,
            // otherwise "postChatSurvey".
            val type =
                if (isPreChat) "preChatSurvey" else "postChatSurvey"
            val response = liveConnectApiService.getPreChatPostChatSurvey(
                m800Context.provision.serviceId,
                type,
                eid
            )
            response.enqueue(PreChatPostChatSurveyCallback(callback, m800Context))
        }
    }

    override fun addPreChatPostChatSurvey(
        eid: String,
        survey: Map<String, Any>?,
        type: String,
        roomId: String?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // The caller supplies the type string here. A null survey is still wrapped in an
            // answer body, and roomId may be null.
            val response = liveConnectApiService.setPreChatPostChatSurvey(
                m800Context.provision.serviceId,
                type,
                eid,
                roomId,
                PreChatPostChatData.PreChatPostChatAnswerBody(survey)
            )
            response.enqueue(PreChatPostChatSurveyAddCallback(callback, m800Context))
        }
    }

    override fun updatePostChatSurvey(
        eid: String,
        survey: Map<String, Any>?,
        roomId: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // Sends no type argument, unlike the add call. The result goes through the same
            // Boolean callback class as the add call.
            val response = liveConnectApiService.updatePostChatSurvey(
                m800Context.provision.serviceId,
                eid,
                roomId,
                PreChatPostChatData.PreChatPostChatAnswerBody(survey)
            )
            response.enqueue(PreChatPostChatSurveyAddCallback(callback, m800Context))
        }
    }

    override fun requestVisitorOtpCode(
        phoneNumber: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // Requests an OTP for the phone number. The body names the field "phoneNumber" and
            // leaves the code null.
            val response = liveConnectApiService.getVisitorOtpNumber(
                m800Context.provision.serviceId,
                PreChatPostChatData.PreChatPostOtpVerifyBody(
                    "phoneNumber",
                    phoneNumber,
                    null
                )
            )
            response.enqueue(PreChatPostChatSurveyAddCallback(callback, m800Context))
        }
    }

    override fun verifyVisitorOtpCode(
        phoneNumber: String,
        otpCode: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // Uses the same body shape as the request, now carrying the code to be checked.
            val response = liveConnectApiService.verifyVisitorOtpNumber(
                m800Context.provision.serviceId,
                PreChatPostChatData.PreChatPostOtpVerifyBody(
                    "phoneNumber",
                    phoneNumber,
                    otpCode
                )
            )
            response.enqueue(PreChatPostChatSurveyAddCallback(callback, m800Context))
        }
    }

    /**
     * Follows the same cache pattern as getConfiguration, but performs no login check.
     */
    override fun getWidgetInfo(
        forceRefresh: Boolean,
        widgetId: String?,
        callback: (VisitorWidgetInfo?, Throwable?) -> Unit
    ) {
        if (!forceRefresh) {
            if (widgetInfoImpl == null) {
                val storedWidgetInfo = loadWidgetInfo(m800Context.preference)
                if (storedWidgetInfo != null) {
                    widgetInfoImpl = storedWidgetInfo
                }
            }
            if (widgetInfoImpl != null) {
                callback(widgetInfoImpl, null)
                return
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val liveConnectApiService = getLiveConnectService()
                if (liveConnectApiService == null) {
                    throw M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                }

                // get widget info with widget id:
                var widgetInfoList: List<ServiceData.VisitorWidgetInfoResult>? = null
                // With a widget id, that widget is tried first; without one, the method goes
                // straight to the default lookup.
                if (widgetId != null) {
                    val response = liveConnectApiService.getVisitorWidgetInfoWithWidgetId(
                        m800Context.provision.serviceId, widgetId
                    )
                    widgetInfoList = response.await(m800Context)
                }

                // get widget info with default widget id if requesting widget info is not found:
                if (widgetInfoList == null) {
                    val response = liveConnectApiService.getDefaultVisitorWidgetInfo(m800Context.provision.serviceId)
                    widgetInfoList = response.await(m800Context)
                }
                // Only the first entry of the returned list is used.
                val widgetInfo = widgetInfoList?.firstOrNull()

                // When no entry exists, the memory cache is cleared but the stored preference is
                // left untouched. A later non-forced call therefore reloads the old stored value.
                widgetInfoImpl = if (widgetInfo != null) {
                    VisitorWidgetInfoImpl(widgetInfo)
                } else {
                    null
                }
                if (widgetInfoImpl != null) {
                    // Stored so that non-forced calls after a restart can answer without the
                    // network.
                    storeWidgetInfo(m800Context.preference, widgetInfoImpl!!)
                }
                // The callback may receive (null, null) when neither lookup found a widget.
                callback(widgetInfoImpl, null)
            } catch (e: Exception) {
                // On any failure the cache is left as it was before the call.
                logger.errorException(TAG, "getWidgetInfo error", e)
                callback(null, e)
            }
        }
    }
}
