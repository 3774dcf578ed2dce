/*
 * Manages LiveConnect inquiries for the signed-in user and relays inquiry notifications from the
 * server to registered listeners. Most query methods follow the same path: launch a coroutine on
 * the IO dispatcher, get the API service from getLiveConnectService, await a deferred request,
 * turn a non-zero response code into a NETWORK_ERROR exception, then convert the result into
 * public model objects passed to the callback. The init block subscribes one notification listener
 * to twenty inquiry topics. Suggestion and prepaid-failure topics become listener callbacks
 * directly; every other topic goes to handleInquiryNotification on a new IO coroutine. Listeners
 * are held as weak references, and notifyInquiryListener prunes the ones that have been garbage
 * collected.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.awaitNullable
import com.m800.sdk.core.internal.network.data.ChannelSettingData
import com.m800.sdk.core.internal.network.data.InquiryChannelNameData
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.service.data.CopilotResult
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.staff.LiveConnectCopilotImpl
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.util.Types
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty
import com.m800.sdk.core.internal.visitor.M800InquiryHandlePartyImpl

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import com.m800.sdk.core.room.LiveConnectInquiryStatus

/**
 * The M800Base passed in must also be an M800InternalCore, because both m800Context and
 * getLiveConnectService cast it. Construction fails with a ClassCastException otherwise, and it
 * registers the notification listener immediately.
 */
internal class LiveConnectInquiryManagerImpl(
    private val m800Base: M800Base,
    private val logger: M800Logger
) : LiveConnectInquiryManager {

    /**
     * Log tag used by the notification listener's info and error logging.
     */
    private val TAG = "LiveConnectInquiryManagerImpl"

    /**
     * Resolved once at construction. Its provision supplies the serviceName for every
     * LiveConnectInquiryImpl and the serviceId for the channel-setting requests.
     */
    internal val m800Context: M800Context = (m800Base as M800InternalCore).m800Context

    /**
     * Captured once, but currentUser is read from it on every call, so each request reflects
     * whoever is signed in at that moment.
     */
    private val authenticationManager = m800Base.m800AuthenticationManager

    /**
     * Weak references mean registering does not keep a listener alive. A caller that drops its own
     * strong reference stops receiving events with no error. The copy-on-write list lets
     * registration happen on one thread while notifyInquiryListener iterates on another.
     */
    private val inquiryListeners = CopyOnWriteArrayList<WeakReference<LiveConnectInquiryListener>>()

    /**
     * A single listener object is registered for all twenty topics in init, and it dispatches each
     * notification by its type string.
     */
    private val notificationListener = object : M800NotificationListener {
        // One delivery may carry several notifications of the same type. Each is handled in list
        // order.
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            datas.forEach { data -> handleNewNotification(type, data) }
        }

        // Checks five topics in turn and handles each synchronously on the delivering thread. Any
        // other type must carry an "inquiry" string value and is handed off asynchronously to
        // handleInquiryNotification.
        fun handleNewNotification(type: String, data: M800Notification) {
            logger.i(TAG, "onNewNotification type = $type, data: $data")

            // For prepaid failure and label updates, the whole notification is passed to the
            // callback wrapper without any field checks.
            if (type == "inquiry.prepaid.fail") {
                notifyInquiryListener(NoBalanceInquiryCallback(data))
                return
            }
            if (type == "inquiry.suggest.label.updated") {
                notifyInquiryListener(AiSuggestListUpdatedCallback(data))
                return
            }
            if (type == "inquiry.suggest.reply.processing") {
                // If inquiryId is missing or not a String, the notification is dropped silently,
                // with nothing logged.
                val inquiryId = data.data["inquiryId"] as? String ?: return
                notifyInquiryListener(SuggestReplyProcessingCallback(inquiryId))
                return
            }
            if (type == "inquiry.suggest.reply.success") {
                try {
                    val inquiryId = data.data["inquiryId"] as? String ?: return
                    // The raw suggestReplies list is wrapped in a JSONArray so the MSON converter
                    // can parse it as a JSON value. Any exception during this conversion is caught
                    // and logged, and no listener is notified.
                    val copilotResultListJsonArray = JSONArray(data.data["suggestReplies"] as? List<*>)
                    // The parameterized List<CopilotResult> type is built explicitly because a
                    // plain class literal would lose the element type to erasure, and the
                    // converter would not know what to produce.
                    val copilotResultListType = Types.newParameterizedType(List::class.java, CopilotResult::class.java)
                    val converter = MSON.getConverter<List<CopilotResult>>(copilotResultListType) ?: return
                    val copilotResultList = converter.fromJsonValue(copilotResultListJsonArray)
                        ?: return
                    // Each parsed result is wrapped in LiveConnectCopilotImpl, and listeners
                    // receive these wrappers in the server's order.
                    val copilotList = copilotResultList.map {
                        LiveConnectCopilotImpl(it)
                    }
                    notifyInquiryListener(SuggestReplySuccessCallback(inquiryId, copilotList))
                } catch (ex: Exception) {
                    logger.errorException(TAG, "Failed due to exception", ex)
                }
                return
            }
            if (type == "inquiry.suggest.reply.fail") {
                val inquiryId = data.data["inquiryId"] as? String ?: return
                // errorCode must be an Int at runtime. A value decoded as another numeric type
                // fails the as? cast and silently drops the notification, as does a missing
                // inquiryId or errorMsg.
                val errorCode = data.data["errorCode"] as? Int ?: return
                val errorMsg = data.data["errorMsg"] as? String ?: return
                notifyInquiryListener(SuggestReplyFailCallback(inquiryId, errorCode, errorMsg))
                return
            }

            // The remaining topics carry the id under the key "inquiry", not "inquiryId". If it is
            // missing or not a String, the notification is logged as an error and ignored.
            val inquiryId = data.data["inquiry"] as? String
            if (inquiryId == null) {
                logger.e(TAG, "No inquiryid in notification type $type")
                return
            }

            // Each notification gets its own new IO scope, so handling of successive notifications
            // can run concurrently and finish in any order.
            CoroutineScope(Dispatchers.IO).launch {
                handleInquiryNotification(data, this@LiveConnectInquiryManagerImpl, type, inquiryId)
            }
        }
    }

    /**
     * A topic not registered here never reaches handleNewNotification, even if that method has a
     * branch for it. All five directly handled topics are registered.
     */
    init {
        val notificationManager = m800Base.notificationManager
        notificationManager.registerListener("inquiry.offer", notificationListener)
        notificationManager.registerListener("inquiry.picked.up", notificationListener)
        notificationManager.registerListener("inquiry.missed", notificationListener)
        notificationManager.registerListener("inquiry.terminate", notificationListener)
        notificationManager.registerListener("inquiry.reject", notificationListener)
        notificationManager.registerListener("inquiry.transfer.offer", notificationListener)
        notificationManager.registerListener("inquiry.transfer.missed", notificationListener)
        notificationManager.registerListener("inquiry.transfer.picked.up", notificationListener)
        notificationManager.registerListener("inquiry.transfer.cancel", notificationListener)
        notificationManager.registerListener("inquiry.reply", notificationListener)
        notificationManager.registerListener("inquiry.staff.added", notificationListener)
        notificationManager.registerListener("inquiry.staff.removed", notificationListener)
        notificationManager.registerListener("inquiry.takeover", notificationListener)
        notificationManager.registerListener("inquiry.whatsapp.conversation.updated", notificationListener)
        notificationManager.registerListener("inquiry.prepaid.fail", notificationListener)
        notificationManager.registerListener("inquiry.visitor.first.replied", notificationListener)
        notificationManager.registerListener("inquiry.suggest.label.updated", notificationListener)
        notificationManager.registerListener("inquiry.suggest.reply.processing", notificationListener)
        notificationManager.registerListener("inquiry.suggest.reply.success", notificationListener)
        notificationManager.registerListener("inquiry.suggest.reply.fail", notificationListener)
    }

    /**
     * Needs no signed-in user check. The request is enqueued, so the coroutine ends right after
     * sending it. The result and errors reach the callback through M800ResponseCallback, using
     * transform below.
     */
    override fun getInquiry(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            service.getInquiry(inquiryId).enqueue(
                object :
                    M800ResponseCallback<ApiResponse<InquiryData.GetInquiryResult>, LiveConnectInquiry>(
                        callback,
                        m800Context
                    ) {
                    // Returns null when the body has no result or the result has no inquiry.
                    // Otherwise it wraps the inquiry with the provision's service name.
                    override fun transform(body: ApiResponse<InquiryData.GetInquiryResult>): LiveConnectInquiry? {
                        val result = body.result
                        return result?.inquiry?.let {
                            LiveConnectInquiryImpl(
                                it,
                                null,
                                m800Context.provision.serviceName
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Checks the login state on the caller's thread before any coroutine starts, so a missing user
     * or an anonymous user gets an error callback synchronously. Unlike the other list methods, it
     * does not require an eId.
     */
    override fun getServiceInquiries(
        roomId: String?,
        status: LiveConnectInquiryStatus?,
        offset: Int,
        limit: Int,
        sort: M800SortType,
        voiceMailOnly: Boolean,
        channel: LiveConnectInquiryChannelType?,
        destinationType: LiveConnectInquiryDestinationType?,
        callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit
    ) {
        val user = m800Base.m800AuthenticationManager.currentUser
        if (user == null) {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        // Anonymous users are rejected with INVALID_GRANT_TYPE because service-wide listing is
        // built around a LiveConnectStaff.
        if (user.type == CinnoxUserType.ANONYMOUS) {
            callback(null, M800ApiErrorException(M800Error.INVALID_GRANT_TYPE))
            return
        }

        // The staff is built from the user snapshot taken above, so a sign-out after this line
        // does not change whose inquiries are requested. The overload below receives the arguments
        // in its own parameter order.
        val staff = LiveConnectStaff(m800Context, user)
        CoroutineScope(Dispatchers.IO).launch {
            getServiceInquiries(
                staff,
                status,
                sort,
                offset,
                limit,
                roomId,
                voiceMailOnly,
                channel,
                destinationType,
                callback
            )
        }
    }

    /**
     * A missing user or a null eId both call back with NO_LOGIN_USER synchronously on the caller's
     * thread. All later outcomes are delivered from an IO coroutine.
     */
    override fun getStaffInquiries(
        status: LiveConnectInquiryStatus?,
        offset: Int,
        limit: Int,
        voiceMailOnly: Boolean,
        filter: LiveconnectInquiryFilter?,
        sortBy: LiveConnectInquirySortBy?,
        callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit
    ) {
        val user = authenticationManager.currentUser
        if (user == null) {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        user.eId?.let { eId ->
            CoroutineScope(Dispatchers.IO).launch {
                val service = getLiveConnectService()
                if (service == null) {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                    return@launch
                }
                // deferize turns the request block into a Deferred. Any Exception thrown while
                // building the request or awaiting it is passed to the callback unchanged.
                val response = try {
                    deferize<ApiResponse<List<InquiryData.GetInquiryDataResult>>> {
                        requestStaffInquiries(this, sortBy, status, offset, limit, voiceMailOnly, filter, service, eId)
                    }.await()
                } catch (ex: Exception) {
                    callback(null, ex)
                    return@launch
                }

                // Code 0 means success. Any other code becomes NETWORK_ERROR, carrying the
                // server's message and code.
                if (response.code != 0) {
                    callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR, "Get inquiries failed. ${response.message}", response.code))
                    return@launch
                }

                // Mapping runs inside try so that a failure constructing a LiveConnectInquiryImpl
                // reaches the callback instead of the coroutine. If the result is null, the
                // structure carries a null list together with the total.
                try {
                    val total = response.total
                    val map = response.result?.map {
                        LiveConnectInquiryImpl(it, null, m800Context.provision.serviceName)
                    }
                    callback(LiveConnectInquiryManager.InquiryDataStructure(map, total), null)
                } catch (e: Throwable) {
                    callback(null, e)
                }
            }
        } ?: callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
    }

    /**
     * Uses the same login, service and response-code checks as getStaffInquiries. It then splits
     * the result into a "take" section (pending plus transferring, capped at limit) and an
     * uncapped missed section.
     */
    override fun getWorkspaceInquiries(
        limit: Int,
        callback: (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit
    ) {
        val user = authenticationManager.currentUser
        if (user == null) {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        user.eId?.let { eId ->
            CoroutineScope(Dispatchers.IO).launch {
                val service = getLiveConnectService()
                if (service == null) {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                    return@launch
                }
                val response = try {
                    deferize<ApiResponse<InquiryData.GetWorkspaceInquiryDataResult>> {
                        requestWorkspaceInquiries(this, service, eId, limit)
                    }.await()
                } catch (ex: Exception) {
                    callback(null, ex)
                    return@launch
                }

                if (response.code != 0) {
                    callback(
                        null,
                        M800ApiErrorException(
                            M800Error.NETWORK_ERROR,
                            "Get inquiries failed. ${response.message}",
                            response.code
                        )
                    )
                    return@launch
                }

                try {
                    // Pending items are added first and transferring items after, so trimming to
                    // the limit keeps pending ones in preference.
                    val takeList = ArrayList<LiveConnectInquiry>()
                    val missedList = ArrayList<LiveConnectInquiry>()
                    response.result?.pending?.let {
                        takeList.addAll(
                            it.map { item ->
                                LiveConnectInquiryImpl(
                                    item,
                                    null,
                                    m800Context.provision.serviceName
                                )
                            }
                        )
                    }
                    response.result?.transferring?.let {
                        takeList.addAll(
                            it.map { item ->
                                LiveConnectInquiryImpl(
                                    item,
                                    null,
                                    m800Context.provision.serviceName
                                )
                            }
                        )
                    }
                    // The missed list is not trimmed by limit and is returned in full.
                    response.result?.missed?.let {
                        missedList.addAll(
                            it.map { item ->
                                LiveConnectInquiryImpl(
                                    item,
                                    null,
                                    m800Context.provision.serviceName
                                )
                            }
                        )
                    }
                    // Pending and transferring inquiries share one section capped at the limit
                    val resultPending = if (takeList.size >= limit) {
                        // Example: with limit 10, 7 pending and 5 transferring give 12 items; the
                        // result keeps all 7 pending and the first 3 transferring. A limit of 0
                        // gives an empty list. A negative limit makes subList throw, and the catch
                        // below passes that exception to the callback. toList copies the slice so
                        // the result is not a view over takeList.
                        takeList.subList(
                            0,
                            limit
                        )
                            .toList()
                    } else {
                        takeList.toList()
                    }
                    callback(
                        LiveConnectInquiryManager.WorkspaceInquiryDataStructure(resultPending, missedList.toList()),
                        null
                    )
                } catch (e: Throwable) {
                    callback(null, e)
                }
            }
        } ?: callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
    }

    /**
     * The requested statuses are passed to fetchInquiryCount, and the five counters in the result
     * are copied field by field into LiveConnectInquiryCount.
     */
    override fun getInquiryCount(
        status: Set<LiveConnectInquiryStatus>,
        callback: (LiveConnectInquiryManager.LiveConnectInquiryCount?, Throwable?) -> Unit
    ) {
        val user = authenticationManager.currentUser
        if (user == null) {
            callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        user.eId?.let { eId ->
            CoroutineScope(Dispatchers.IO).launch {
                val service = getLiveConnectService()
                if (service == null) {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                    return@launch
                }
                val response = try {
                    deferize<ApiResponse<InquiryData.GetInquiryCountResult>> {
                        fetchInquiryCount(service, eId, status, this@LiveConnectInquiryManagerImpl)
                    }.await()
                } catch (ex: Exception) {
                    callback(null, ex)
                    return@launch
                }

                if (response.code != 0) {
                    callback(
                        null,
                        M800ApiErrorException(
                            M800Error.NETWORK_ERROR,
                            "getInquiryCount error, ${response.message}",
                            response.code
                        )
                    )
                    return@launch
                }
                // A response with code 0 but no result is reported as INVALID_DATA rather than as
                // zero counts.
                response.result?.let {
                    callback(
                        LiveConnectInquiryManager.LiveConnectInquiryCount(
                            it.pending,
                            it.ongoing,
                            it.missed,
                            it.closed,
                            it.transferring
                        ),
                        null
                    )
                } ?: run {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
                }
            }
        } ?: callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
    }

    /**
     * Performs no login check. Each destination in the result is converted by
     * LiveConnectDestination.fromData, and a missing result is reported as INVALID_DATA.
     */
    override fun getInquiryDestinations(
        destinationTypes: Set<LiveConnectInquiryDestinationType>?,
        name: String?,
        limit: Int,
        offset: Int,
        category: String?,
        callback: (List<LiveConnectDestination>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val response = try {
                deferize<ApiResponse<List<InquiryData.InquiryDestinationResult>>> {
                    fetchInquiryDestinations(destinationTypes, service, this@LiveConnectInquiryManagerImpl, name, limit, offset, category)
                }.await()
            } catch (ex: Exception) {
                callback(null, ex)
                return@launch
            }

            if (response.code != 0) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.NETWORK_ERROR,
                        "getInquiryDestinations error, ${response.message}",
                        response.code
                    )
                )
                return@launch
            }
            response.result?.let { list ->
                val results = list.map { destinationResult ->
                    LiveConnectDestination.fromData(destinationResult)
                }
                callback(results, null)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }

    /**
     * Performs no login check. The conversion uses only the first entry of channelTypes, or null
     * when the list is empty, even if several types were requested.
     */
    override fun getInquiryChannelNames(
        channelTypes: List<String>,
        name: String?,
        limit: Int,
        offset: Int,
        callback: (List<LiveConnectInquiryChannelName>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val response = try {
                deferize<ApiResponse<InquiryChannelNameData.Result>> {
                    fetchInquiryChannelNames(channelTypes, name, limit, offset, service, this@LiveConnectInquiryManagerImpl)
                }.await()
            } catch (ex: Exception) {
                callback(null, ex)
                return@launch
            }

            if (response.code != 0) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.NETWORK_ERROR,
                        "getInquiryChannelNames error, ${response.message}",
                        response.code
                    )
                )
                return@launch
            }
            response.result?.let {
                val convert = LiveConnectInquiryChannelName.convertFromType(it, channelTypes.firstOrNull())
                callback(convert, null)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }

    /**
     * Performs no login check. The fetch object is constructed with the query arguments and then
     * invoked with deferize's receiver scope. Each raw party is wrapped in
     * M800InquiryHandlePartyImpl.
     */
    override fun getInquiryHandleParties(
        destinationTypes: Set<LiveConnectInquiryDestinationType>?,
        name: String?,
        limit: Int,
        offset: Int,
        callback: (List<M800InquiryHandleParty>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val response = try {
                deferize<ApiResponse<List<InquiryData.InquiryHandleParty>>> {
                    InquiryHandlePartiesFetch(destinationTypes, name, service, limit, offset, this@LiveConnectInquiryManagerImpl)(this)
                }.await()
            } catch (ex: Exception) {
                callback(null, ex)
                return@launch
            }

            if (response.code != 0) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.NETWORK_ERROR,
                        "getInquiryHandleParties error, ${response.message}",
                        response.code
                    )
                )
                return@launch
            }
            response.result?.let { rawList ->
                val convert = rawList.map { item -> M800InquiryHandlePartyImpl(item) }
                callback(convert, null)
            } ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }

    /**
     * Alias for getStaffInquiries with identical arguments and behaviour.
     */
    override fun getInquiries(
        status: LiveConnectInquiryStatus?,
        offset: Int,
        limit: Int,
        voiceMailOnly: Boolean,
        filter: LiveconnectInquiryFilter?,
        sortBy: LiveConnectInquirySortBy?,
        callback: (LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit
    ) = getStaffInquiries(status, offset, limit, voiceMailOnly, filter, sortBy, callback)

    /**
     * Returns null when the core cannot supply the service. Every caller turns that null into
     * INVALID_DATA with the message "Api service is not available".
     */
    internal suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Base as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    /**
     * A listener already present (compared with equals) is ignored, so each registered listener is
     * notified once per event.
     */
    override fun registerInquiryListener(listener: LiveConnectInquiryListener) {
        val addedListener = inquiryListeners.firstOrNull { it.get() == listener }
        if (addedListener != null) {
            return
        }
        inquiryListeners.add(WeakReference(listener))
    }

    /**
     * Removes only the first matching reference. References whose listener has already been
     * collected are left for notifyInquiryListener to prune.
     */
    override fun unregisterInquiryListener(listener: LiveConnectInquiryListener) {
        val addedListener = inquiryListeners.firstOrNull { it.get() == listener }
        addedListener?.let {
            inquiryListeners.remove(addedListener)
        }
    }

    /**
     * Unlike the callback-based methods, these suspend functions report failures by throwing. A
     * missing service throws INVALID_DATA, and request errors come from awaitNullable.
     */
    override suspend fun getChannelSettingForAccessNumber(accessNumberId: String): ChannelSettingData.ChannelSettingResult? =
        withContext(Dispatchers.IO) {
            val service = getLiveConnectService() ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA, "Api service is not available"
            )
            // The request combines the provisioned serviceId with the given access number id.
            val deferred = service.getChannelSettingForAccessNumber(m800Context.provision.serviceId, accessNumberId)
            // awaitNullable allows a null setting result for a valid response.
            deferred.awaitNullable(m800Context)
        }

    /**
     * Same flow as the access-number variant, but keyed by a social channel id.
     */
    override suspend fun getChannelSettingForSocial(socialChannelId: String): ChannelSettingData.ChannelSettingResult? =
        withContext(Dispatchers.IO) {
            val service = getLiveConnectService() ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA, "Api service is not available"
            )
            val deferred = service.getChannelSettingForSocial(m800Context.provision.serviceId, socialChannelId)
            deferred.awaitNullable(m800Context)
        }

    /**
     * Runs block synchronously on the caller's thread for each live listener. If block throws, the
     * remaining listeners are skipped, the pruning step does not run, and the exception propagates
     * to the caller.
     */
    internal fun notifyInquiryListener(block: (LiveConnectInquiryListener) -> Unit) {
        // Listeners that have been garbage collected are pruned after dispatch
        val weakReferencesToRemove = mutableListOf<WeakReference<LiveConnectInquiryListener>>()
        // Iterates over a copy so that a listener registering or unregistering from inside block
        // does not affect the current dispatch.
        inquiryListeners.toList().forEach { listenerReference ->
            val listener = listenerReference.get()
            if (listener == null) {
                weakReferencesToRemove.add(listenerReference)
            } else {
                block(listener)
            }
        }
        // Removal matches the exact stale WeakReference object, so a newly registered reference to
        // an equal listener is not removed.
        weakReferencesToRemove.forEach {
            inquiryListeners.remove(it)
        }
    }
}
