/*
 * Implements the visitor operations on top of the LiveConnect REST service. Most public methods
 * follow one pattern: fetch the API service, report INVALID_DATA through the callback when it is
 * absent, otherwise enqueue a single request and map the response or Throwable into the callback.
 * Inquiry creation runs in a coroutine instead, so it can await the create call and, for one error
 * code, a room lookup before building a room. Shared state is the configuration, held in memory
 * and persisted in preferences, and the last tag list fetched. A plan-manager listener registered
 * at construction forces a configuration refresh whenever the plan config changes.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserType
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumber
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.liveconnect.mobile.sdk.core.network.data.PreChatPostChatData
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.network.data.TagData
import com.m800.liveconnect.mobile.sdk.core.persist.LiveConnectPreference
import com.m800.liveconnect.mobile.sdk.core.plan.LiveConnectPlanManagerListener
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.util.UserUtil
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.network.ApiResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "LcVisitorMgr"
private const val DEST_TYPE_TRUNK = "TRUNK"
private const val DEST_TYPE_PHONE = "PHONE"
private const val DEST_TYPE_STAFF = "STAFF"
private const val PRE_CHAT_SURVEY = "preChatSurvey"
private const val POST_CHAT_SURVEY = "postChatSurvey"
private const val OTP_TYPE_PHONE = "phoneNumber"
private const val DOMAIN = "www.chat-portal.example"

internal class LiveConnectVisitorManagerImpl(private val liveConnectCore: LiveConnectCore) :
    LiveConnectVisitorInternalManager, LiveConnectVisitorManager {
    /**
     * The cast requires the core passed in to be a LiveConnectInternalCore; any other
     * implementation throws ClassCastException when this instance is built.
     */
    internal val liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext
    /**
     * In-memory configuration. The first non-forced getConfiguration fills it from preferences,
     * and each successful server fetch replaces it.
     */
    private var configuration: LiveConnectVisitorConfigurationImpl? = null
    /**
     * Overwritten by each successful getTags or getAgentTags response, whichever finished last;
     * read back by getCachedTags and null until one of them succeeds.
     */
    private var tags: List<LiveConnectTag>? = null

    /**
     * Null when no user is signed in, which both public getRoom overloads report as NO_LOGIN_USER.
     */
    private fun getCurrentUserEId(sdk: LiveConnectCore): String? {
        return sdk.authenticationManager.currentUser?.eId;
    }

    /**
     * Every caller checks the result for null and reports INVALID_DATA "Api service is not
     * available" when it is absent.
     */
    internal fun getLiveConnectService() =
        (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

    /**
     * Resolves a room by the subject key built in the public getRoom overloads and passes either
     * the lookup error or the first match to the callback.
     */
    private fun getRoom(
        sdk: LiveConnectCore,
        key: String,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        sdk.roomManager.getRoomBySubject(key) { rooms, throwable ->
            if (throwable != null) {
                callback(null, throwable)
                return@getRoomBySubject
            }

            // Takes the first room matching the subject; an empty or null list on success gives
            // the callback a null room.
            callback(rooms?.firstOrNull(), null)
        }
    }

    /**
     * Reads the JSON that storeConfiguration writes under pref_visitor_profile; when nothing is
     * stored, the empty default yields null, which sends getConfiguration to the server.
     */
    private fun loadConfiguration(preference: LiveConnectPreference): LiveConnectVisitorConfigurationImpl? {
        val value = preference.getString("pref_visitor_profile", "")
        if (value.isEmpty()) {
            return null
        }

        return LiveConnectVisitorConfigurationImpl.fromJsonString(value)
    }

    /**
     * Shared body of makeInquiryByStaffEid and makeInquiryByTagId; each caller passes exactly one
     * of staffEid and tagId, and tagId travels in the request's accessNumberId field. Three checks
     * run in order: a user is logged in, an SDK instance exists for this service id, and the
     * current user is a VISITOR. Any failure reports a null room with an error and sends no
     * request.
     */
    private fun makeInquiry(
        staffEid: String?,
        tagId: String?,
        type: LiveConnectChannelType,
        language: LiveConnectLanguage,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        if (!UserUtil.isLogin(liveConnectContext)) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        val sdk = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (sdk == null) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "No liveConnect sdk initialized."
                )
            )
            return
        }

        if (sdk.authenticationManager.currentUser?.type != LiveConnectUserType.VISITOR) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Only allow visitor to make call inquiry"
                )
            )
            return
        }

        // Runs on a Default-dispatcher coroutine so the create call can be awaited, which means
        // the callback is invoked on a background thread and not on the caller's thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val lang = language.value
                // IM inquiries may route only to staff; every other channel type offers TRUNK,
                // PHONE and STAFF, in that order.
                val destinations = when (type) {
                    LiveConnectChannelType.IM -> {
                        listOf("STAFF")
                    }

                    else -> {
                        listOf("TRUNK", "PHONE", "STAFF")
                    }
                }

                val inquiryData = InquiryData.CreateInquiryRequest(
                    staffEId = staffEid,
                    accessNumberId = tagId,
                    callType = type.value,
                    selectedDestinations = destinations,
                    lang = lang
                )
                // The deferred carries only the result, so the API error is captured here by the
                // callback and examined after await() returns.
                var inquiryError: Throwable? = null
                val liveConnectService = getLiveConnectService()

                if (liveConnectService == null) {
                    callback.invoke(
                        null,
                        LiveConnectApiErrorException(
                            LiveConnectError.INVALID_DATA,
                            "Api service is not available"
                        )
                    )
                    return@launch
                }
                // await() below suspends until the API callback calls complete on this deferred.
                val deferred = deferize {
                    liveConnectService.createInquiry(
                        bossServiceId = liveConnectContext.provision.bossServiceId,
                        inquiryData
                    )
                        .enqueue(object :
                            ApiResponseCallback<ApiResponse<InquiryData.CreateInquiryResult>>(
                                liveConnectContext
                            ) {
                            override fun onApiResponseResult(
                                data: ApiResponse<InquiryData.CreateInquiryResult>?,
                                throwable: Throwable?
                            ) {
                                inquiryError = throwable
                                // Completes normally even on failure, with a possibly null result,
                                // so the error is judged from inquiryError rather than thrown by
                                // await().
                                complete(data?.result)
                            }
                        })
                }
                val inquiryResult = deferred.await()

                // With this error code the response may still name a conversation; open that room instead
                if (inquiryError is LiveConnectApiErrorException && (inquiryError as LiveConnectApiErrorException).code == 3120111) {
                    // Without a conversation id this case falls through to the general check
                    // below, which rethrows the 3120111 error.
                    val threadId = inquiryResult?.conversation?.id
                    if (threadId != null) {
                        val deferredRoomResult = deferize {
                            // A lookup failure completes the deferred exceptionally, so await()
                            // throws and the outer catch hands the error to the callback.
                            sdk.roomManager.getRoomById(roomId = threadId) { room, throwable ->
                                if (throwable != null) {
                                    completeExceptionally(throwable)
                                } else {
                                    complete(room)
                                }
                            }
                        }

                        val room = deferredRoomResult.await()
                        // Reported as success even though inquiryError is set, because the
                        // existing conversation is a usable room.
                        callback.invoke(room, null)
                        return@launch
                    }
                }

                // Any error, a missing result or a result without a conversation counts as
                // failure; with no error to rethrow, "Unknown error" is used. Throwing sends all
                // of these through the single catch below.
                if (inquiryError != null || inquiryResult == null || inquiryResult.conversation == null) {
                    throw inquiryError ?: LiveConnectApiErrorException(
                        LiveConnectError.INVALID_DATA,
                        "Unknown error"
                    )
                }

                // The cast requires the internal room manager; the room is built from the
                // conversation in the create response, under this service id.
                val room = (sdk.roomManager as LiveConnectInternalRoomManager).generateRoom(
                    liveConnectContext.provision.serviceId,
                    inquiryResult.conversation!!
                )
                callback.invoke(room, null)

            } catch (e: Throwable) {
                callback.invoke(null, e)
            }
        }

    }

    /**
     * Of the three callbacks, only onConfigUpdated acts: it forces a configuration fetch, which
     * also rewrites the stored copy. The fetched value is dropped and errors are only logged; when
     * no user is logged in the fetch fails with NO_LOGIN_USER and that is logged too.
     */
    private val configListener = object : LiveConnectPlanManagerListener {
        override fun onBillingUpdated() {

        }

        override fun onCallCreditError(roomId: String) {

        }

        override fun onConfigUpdated() {
            LiveConnectLogger.shareInstance().i(TAG, "onConfigUpdated")
            getConfiguration(true) { config, throwable ->
                run {
                    if (throwable != null) {
                        LiveConnectLogger.shareInstance()
                            .errorException(TAG, "getConfiguration error", throwable)
                    }
                }
            }
        }
    }

    /**
     * Must stay below configListener, because property initializers run in declaration order and
     * an earlier init would register a listener that is not yet set. Without a core instance or
     * plan manager nothing is registered and only an error is logged.
     */
    init {
        val planManager =
            LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.planManager
        planManager?.registerListener(configListener) ?: LiveConnectLogger.shareInstance()
            .e(TAG, "Can't get PlanManager")
    }

    /**
     * isPreChat selects the survey type, "preChatSurvey" or "postChatSurvey". FieldAnswers takes
     * the answers by position, so their order must match its constructor. Success reports true;
     * failure reports null, not false, together with the error.
     */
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
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            val postChatPreChatSurveyData =
                PreChatPostChatData.PreChatPostChatAnswerBody(
                    answers = PreChatPostChatData.FieldAnswers(
                        companyName,
                        department,
                        email,
                        firstName,
                        jobTitle,
                        lastName,
                        phone,
                        "true",
                        message
                    )
                )
            liveConnectService.setPreChatPostChatSurvey(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                type = if (isPreChat) "preChatSurvey" else "postChatSurvey",
                eId = eid,
                roomId = roomId,
                body = postChatPreChatSurveyData,
            )
                .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<Unit>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        callback(true, null)
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * searchKey and id are sent as branchKey and branchId; a successful response without an access
     * number list reports null rather than an empty list.
     */
    override fun getAccessNumber(
        limit: Int,
        offset: Int,
        searchKey: String?,
        id: String?,
        callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit
    ) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            liveConnectService.getAccessNumberList(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                offset = offset,
                limit = limit,
                branchKey = searchKey,
                branchId = id,
            )
                .enqueue(object :
                    ApiResponseCallback<ApiResponse<StaffProfileData.AccessNumbersResult>>(
                        liveConnectContext
                    ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<StaffProfileData.AccessNumbersResult>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                        } else {
                            // Each server record is wrapped in LiveConnectAccessNumberImpl,
                            // keeping the server's order.
                            callback(data?.result?.accessNumbers?.map {
                                LiveConnectAccessNumberImpl(
                                    it
                                )
                            }, null)
                        }
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * Pages agent tags by limit and offset, filtered by customKey. A successful response replaces
     * the shared tag cache, even with null when the result is absent, so getCachedTags may then
     * return null.
     */
    override fun getAgentTags(
        customKey: String?,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectTag>?, Throwable?) -> Unit
    ) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            liveConnectService.getAgentTags(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                limit = limit,
                offset = offset,
                customKey = customKey
            )
                .enqueue(object :
                    ApiResponseCallback<ApiResponse<List<TagData.Result>>>(
                        liveConnectContext
                    ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<List<TagData.Result>>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                        } else {
                            val result = data?.result?.map { LiveConnectTagImpl(it) }
                            tags = result
                            callback(result, null)
                        }
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * Returns the list from the last successful getTags or getAgentTags without a network call.
     */
    override fun getCachedTags(): List<LiveConnectTag>? {
        return tags
    }

    /**
     * A logged-in user is required even to read the cache. Without forceRefresh the order is
     * memory, then preferences, then the server; with it, always the server. Example: after a
     * restart, a non-forced call finds configuration null, loads pref_visitor_profile, and answers
     * without a request if a copy was stored.
     */
    override fun getConfiguration(
        forceRefresh: Boolean,
        callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit
    ) {
        if (!UserUtil.isLogin(liveConnectContext)) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        // When nothing is held or stored, control falls through to the server fetch below.
        if (!forceRefresh) {
            if (configuration == null) {
                configuration = loadConfiguration(liveConnectContext.preference)
            }

            if (configuration != null) {
                callback(configuration, null)
                return
            }
        }

        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            liveConnectService.getServiceInfo(liveConnectContext.provision.bossServiceId)
                .enqueue(object : ApiResponseCallback<ApiResponse<ServiceData.Result>>(
                    liveConnectContext
                ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<ServiceData.Result>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        // A successful response must carry a result; the !! throws inside the API
                        // callback when it is missing.
                        configuration = LiveConnectVisitorConfigurationImpl(data?.result!!)
                        // Stored before the callback runs, so later non-forced calls, even after a
                        // restart, can skip the request.
                        storeConfiguration(liveConnectContext.preference, configuration!!)
                        callback(configuration, null)
                    }
                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * Passes the server's meta tag strings through unchanged; a success without a list reports
     * null.
     */
    override fun getMetaTags(callback: (List<String>?, Throwable?) -> Unit) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            liveConnectService.getMetaTagList(liveConnectContext.provision.bossServiceId)
                .enqueue(object : ApiResponseCallback<ApiResponse<List<String>>>(
                    liveConnectContext
                ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<List<String>>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                        } else {
                            callback(data?.result, null)
                        }
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * Fetches the service's survey form definitions and returns the server result as is, or null
     * when it is absent.
     */
    override fun getPreChatPostChatForms(callback: (PreChatPostChatData.PreChatPostChatFormsResult?, Throwable?) -> Unit) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            liveConnectService.getPreChatPostChatForms(liveConnectContext.provision.bossServiceId)
                .enqueue(object :
                    ApiResponseCallback<ApiResponse<PreChatPostChatData.PreChatPostChatFormsResult>>(
                        liveConnectContext
                    ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<PreChatPostChatData.PreChatPostChatFormsResult>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        callback(data?.result, null)
                    }
                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * isPreChat picks which survey type to fetch for eid; the result is passed through unmapped.
     */
    override fun getPreChatPostChatSurvey(
        eid: String,
        isPreChat: Boolean,
        callback: (PreChatPostChatData.PreChatSurveyResult?, Throwable?) -> Unit
    ) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            liveConnectService.getPreChatPostChatSurvey(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                type = if (isPreChat) "preChatSurvey" else "postChatSurvey",
                eId = eid,
            )
                .enqueue(object :
                    ApiResponseCallback<ApiResponse<PreChatPostChatData.PreChatSurveyResult>>(
                        liveConnectContext
                    ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<PreChatPostChatData.PreChatSurveyResult>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        callback(data?.result, null)
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    override fun getRoom(staff: LiveConnectContact, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        val sdk = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (sdk == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "SDK is not initialized"
                )
            )
        } else {
            val userEId = getCurrentUserEId(sdk)
            if (userEId != null) {
                val dialId = "$userEId@DTH${staff.eId}"
                getRoom(sdk, dialId, callback)
            } else {
                callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            }
        }
    }

    override fun getRoom(tag: LiveConnectTag, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        val sdk = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        if (sdk == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "SDK is not initialized"
                )
            )
        } else {
            val userEId = getCurrentUserEId(sdk)
            if (userEId != null) {
                val dialId = "$userEId@IDH${tag.id}"
                getRoom(sdk, dialId, callback)
            } else {
                callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            }
        }
    }

    /**
     * Always sends agentTaggable=false, with location as the hierarchy filter and the language's
     * value string; a successful response replaces the shared tag cache.
     */
    override fun getTags(
        location: String?,
        language: LiveConnectLanguage?,
        callback: (List<LiveConnectTag>?, Throwable?) -> Unit
    ) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {

            liveConnectService.getTags(
                secondDomain = "www.service.example",
                bossServiceId = liveConnectContext.provision.bossServiceId,
                hierarchy = location,
                language = language?.value,
                agentTaggable = false
            )
                .enqueue(object :
                    ApiResponseCallback<ApiResponse<TagData.BundledTags>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<TagData.BundledTags>?, throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        // A success response with no tag list reports an empty list.
                        val tags = data?.result?.tags.orEmpty().map { LiveConnectTagImpl(it) }
                        // Qualified because the local val tags above shadows the field of the same
                        // name.
                        this@LiveConnectVisitorManagerImpl.tags = tags
                        callback(tags, null)
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    override fun makeInquiryByStaffEid(
        staffEid: String, type: LiveConnectChannelType, language: LiveConnectLanguage,
        callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        makeInquiry(staffEid, null, type, language, callback)
    }

    override fun makeInquiryByTagId(
        tagId: String, type: LiveConnectChannelType,
        language: LiveConnectLanguage, callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        makeInquiry(null, tagId, type, language, callback)
    }

    /**
     * Reports true on success and false with the error on failure, but null when the API service
     * is unavailable.
     */
    override fun replyInquiry(inquiryId: String, isAccept: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            // Only accept is set; the request body carries the caller's decision.
            val request = InquiryData.ReplyInquiryRequest()
            request.accept = isAccept

            liveConnectService.replyInquiry(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                inquiryId = inquiryId,
                body = request
            ).enqueue(object : ApiResponseCallback<ApiResponse<Boolean>>(liveConnectContext) {
                override fun onApiResponseResult(
                    data: ApiResponse<Boolean>?, throwable: Throwable?
                ) {
                    if (throwable != null) {
                        callback(false, throwable)
                        return
                    }

                    callback(true, null)
                }

            })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * Sends phoneNumber with a null otpCode to ask for a code; verifyVisitorOtpCode sends the same
     * body shape with the code filled in.
     */
    override fun requestVisitorOtpCode(phoneNumber: String, callback: (Boolean?, Throwable?) -> Unit) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            val body =
                PreChatPostChatData.PreChatPostOtpVerifyBody(
                    fieldName = "phoneNumber",
                    fieldValue = phoneNumber,
                    otpCode = null
                )
            liveConnectService.getVisitorOtpNumber(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                body = body
            )
                .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<Unit>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        callback(true, null)
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * Builds the same answer body as addPreChatPostChatSurvey, but sends it to a separate update
     * call that takes no survey type, and roomId is required here.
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
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            val postChatPreChatSurveyData =
                PreChatPostChatData.PreChatPostChatAnswerBody(
                    answers = PreChatPostChatData.FieldAnswers(
                        companyName,
                        department,
                        email,
                        firstName,
                        jobTitle,
                        lastName,
                        phone,
                        "true",
                        message
                    )
                )
            liveConnectService.updatePostChatSurvey(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                eId = eid,
                roomId = roomId,
                body = postChatPreChatSurveyData,
            )
                .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<Unit>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        callback(true, null)
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }

    /**
     * Reports true only when the verify request succeeds; any error comes back with a null result.
     */
    override fun verifyVisitorOtpCode(phoneNumber: String, otpCode: String, callback: (Boolean?, Throwable?) -> Unit) {
        val liveConnectService = getLiveConnectService()
        if (liveConnectService != null) {
            val body =
                PreChatPostChatData.PreChatPostOtpVerifyBody(
                    fieldName = "phoneNumber",
                    fieldValue = phoneNumber,
                    otpCode = otpCode
                )
            liveConnectService.verifyVisitorOtpNumber(
                bossServiceId = liveConnectContext.provision.bossServiceId,
                body = body
            )
                .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<Unit>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                            return
                        }

                        callback(true, null)
                    }

                })
        } else {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }
    }


    /**
     * Writes the configuration as JSON under the key that loadConfiguration reads, so the two keys
     * must stay the same.
     */
    internal fun storeConfiguration(
        preference: LiveConnectPreference,
        configuration: LiveConnectVisitorConfigurationImpl
    ) {
        preference.putString(
            "pref_visitor_profile",
            configuration.toJsonString()
        )
    }

    companion object {
        private const val TAG = "LcVisitorMgr"
    }
}
