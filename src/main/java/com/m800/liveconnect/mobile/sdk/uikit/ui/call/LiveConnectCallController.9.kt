package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateRoomByNumber
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.common.network.isConnectToVpn
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.util.deferize
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LiveConnectCallController is responsible for managing call related operation
 */
class LiveConnectCallController : LifecycleObserver {

    /**
     * The result of canHandleMoreCall is delivered through this callback, and the call is only
     * placed inside it.
     */
    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall: Boolean)
    }

    /**
     * Keyed by a call session's customInfoKey. A session counts as an engagement call only while
     * its key has an entry here.
     */
    private val engagementCallExtraDataMap = mutableMapOf<String, EngagementCallExtraData>()

    /**
     * Room ids of conference calls that are being prepared
     */
    private var preparingConferenceCallList = CopyOnWriteArrayList<String>()

    private fun joinConferenceCall(conferenceId: String, toSipUri: String, conferenceRoomId: String, isCreateByInstant: Boolean?, currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE?) {
        getLogger().i("LC#LiveConnectCallController", "joinConferenceCall, currentJoinStatus: $currentJoinStatus")

        // check ability to handle more call
        canHandleMoreCall(conferenceRoomId, true, false, false, false,
                currentJoinStatus = currentJoinStatus,
                callListener = object : CanHandleCallListener {
                    override fun onCheckResult(canHandleCall: Boolean) {
                        if (!canHandleCall) {
                            // A room that cannot join must leave the preparing list, or it would
                            // stay marked as being prepared with no call behind it.
                            preparingConferenceCallList.remove(conferenceRoomId)
                            return
                        }
                        // The join runs on a new IO coroutine scope that nothing cancels, so it
                        // keeps going even if the observing lifecycle ends.
                        CoroutineScope(Dispatchers.IO).launch {
                            joinConferenceCallBody(conferenceId, toSipUri, conferenceRoomId, this@LiveConnectCallController, isCreateByInstant)
                        }
                    }
                })
    }

    /**
     * Whether the call session belongs to an engagement call
     */
    fun isEngagementCall(callSession: M800CallSession?) =
            callSession?.customInfoKey?.let { engagementCallExtraDataMap[it] } != null


    /**
     * Get engagement call's access number id
     */
    fun getEngagementCallAccessNumberId(callSession: M800CallSession?) =
            callSession?.customInfoKey?.let { engagementCallExtraDataMap[it]?.accessNumberId }


    /**
     * Returns null when the session is null, has no customInfoKey, or its key has no entry.
     */
    fun getEngagementCallVisitorEid(callSession: M800CallSession?) =
            callSession?.customInfoKey?.let { engagementCallExtraDataMap[it]?.visitorEid }

    /**
     * Make a CINNOX engagement call
     */
    fun makeEngagementCall(toNumber: String, roomId: String, accessNumber: String, accessNumberId: String, visitorEid: String, prepareCallResponse: Map<String, Any?>?, mcSource: M800AnalyticsParam.McSource?) {
        // check offnet permission
        LiveConnectCore.defaultInstance?.context?.let { context ->
            val permissionHelper = FeaturePermissionHelper.getInstance(context)
            val offnetPermissionResult = permissionHelper.checkOffNetCallPermission()
            // The off-net permission check only runs when the core has a context. With no context
            // the check is skipped and the call still goes to canHandleMoreCall.
            if (!handleFeaturePermissionResult(offnetPermissionResult)) {
                return
            }
        }

        // check ability to handle more call
        canHandleMoreCall(roomId, false, false, false, false,
                callListener = makeEngagementCallListener(roomId, this, accessNumberId, visitorEid, toNumber, accessNumber, prepareCallResponse, mcSource))
    }

    /**
     * Make a CINNOX offnet call, with (roomId, fromEid) or (callerId)
     */
    fun makeOffnetCall(toNumber: String, roomId: String? = null, fromEid: String? = null, callerId: String? = null, isRedirect: Boolean = false, mcSource: M800AnalyticsParam.McSource?) {
        // check offnet permission
        LiveConnectCore.defaultInstance?.context?.let { context ->
            val permissionHelper = FeaturePermissionHelper.getInstance(context)
            // This is the same gate as for engagement calls. A denied result stops the call before
            // anything is logged or checked.
            val offnetPermissionResult = permissionHelper.checkOffNetCallPermission()
            if (!handleFeaturePermissionResult(offnetPermissionResult)) {
                return
            }
        }

        getLogger().i("LC#LiveConnectCallController", "makeOffnetCall, toNumber=$toNumber, roomId=$roomId, fromEid=$fromEid, callerId: $callerId, isConnectToVpn = ${isConnectToVpn()}")

        // check ability to handle more call
        canHandleMoreCall(roomId, false, false, false, isRedirect,
                callListener = makeOffnetCallListener(callerId, this, roomId, toNumber, fromEid, isRedirect, mcSource))
    }

    /**
     * Returns the given room id, or the id of the room queried or created for the number
     */
    private suspend fun prepareRoomId(roomId: String?, toNumber: String?): String? {
        // A given room id is returned as is, with no lookup. Only a null room id leads to querying
        // or creating a room for the number.
        return roomId ?: run {
            val core = LiveConnectCore.defaultInstance
            val ctx = core?.context
            val service = ctx?.getCurrentServiceName()
            // Without a core, context or service name there is no room to use, so null is
            // returned.
            if (core == null || ctx == null || service == null) {
                getLogger().e("LC#LiveConnectCallController", "makeOffnetCall, can't get serviceName")
                return null
            } else {
                val room = queryOrCreateRoomByNumber(service, toNumber)
                room?.id
            }
        }
    }

    /**
     * Returns the selected caller id from preferences, otherwise looks it up asynchronously
     */
    private suspend fun getCallerId(): String? {
        // A caller id saved in preferences wins. The lookup only runs when the preference is null
        // or the context is missing.
        val callerId = LiveConnectCore.defaultInstance?.context?.let { PreferenceUtils.getString(it, "pref_key_selected_caller_id") }
                ?: deferize(callerIdLookup()).await()
        return callerId
    }

    fun makeInquiryCall(inquiryInitInfo: CinnoxInquiryInitOperation) {
        // Inquiry calls have no room id yet, so null is passed, and the check goes through the
        // outgoing-call permission variant.
        canHandleMoreOutgoingCallCheckPermission(null, false, false, false, false, false, null, object : CanHandleCallListener {
            override fun onCheckResult(canHandleCall: Boolean) {
                // When the call cannot be handled, nothing is started and nothing is cleaned up.
                if (!canHandleCall) return
                CoroutineScope(Dispatchers.IO).launch {
                    inquiryCallBody(this@LiveConnectCallController, inquiryInitInfo)
                }
            }
        })
    }
}
