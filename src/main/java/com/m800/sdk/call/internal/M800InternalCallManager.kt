/*
 * Declares the internal call-manager contract: a mutable manager state, SIP account lookup and
 * registration, call-engine start, connection, outgoing and conference push calls, SIP group
 * deletion and asset loading. The account that requestForSipAccount returns is the type that
 * startCallEngine takes, and these, like the other suspend members, must run inside a coroutine.
 * connect, makeCall, makeConferencePushCall and makeCallPreChecking report problems through a
 * nullable M800CallSdkException return value.
 */
package com.m800.sdk.call.internal

import android.content.Context

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.common.SipAccount
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService

import java.io.File

internal interface M800InternalCallManager {

    /**
     * Current state of the call manager
     */
    var state: M800CallManager.CallManagerState

    fun setConnectByUser(connectByUser: Boolean)

    suspend fun registerToSip(): Boolean

    suspend fun requestForSipAccount(): SipAccount

    /**
     * Start running SIP
     *
     * @param sipAccount Sip account
     * @return True: Call manager is able to start running, otherwise False
     */
    suspend fun startCallEngine(sipAccount: SipAccount): Boolean

    fun connect(enableRefresh: Boolean): M800CallSdkException?

    fun isUserLogin(): Boolean

    fun isUserChanged(): Boolean

    fun isInCalls(): Boolean

    fun needRefresh(): Boolean

    /**
     * The nullable result lets callers handle an eId that has no cached account.
     */
    fun getCachedSipAccount(eId: String): SipAccount?

    fun checkPermissionsAndNotify(): Boolean

    /**
     * Both names default to null, so a caller may supply either, both or neither.
     */
    data class CallSessionDisplayName(
            val displayName: String? = null,
            val remoteDisplayName: String? = null)

    /**
     * callType defaults to ONNET and identifier and extras to null, but the nullable autoRecord
     * has no default, so every caller must pass it, possibly as null.
     */
    fun makeCall(callEntryService: CallEntryService,
                 prepareCallResult: CallEntryData.PrepareCallResult,
                 displays: CallSessionDisplayName,
                 roomId: String,
                 callType: M800CallControl.CallType = M800CallControl.CallType.ONNET,
                 identifier: String? = null,
                 autoRecord: Boolean?,
                 includeVideo: Boolean,
                 isRedirect: Boolean,
                 extras: Map<String, String>? = null): M800CallSdkException?

    fun makeConferencePushCall(pushCallId: String,
                               conferenceId: String,
                               toSipUri: String, roomId: String? = null,
                               autoRecord: Boolean? = false,
                               includeVideo: Boolean = false): M800CallSdkException?

    fun makeCallPreChecking(roomId: String): M800CallSdkException?

    suspend fun requestForPrepareCall(
            request: CallEntryData.PrepareCallRequest, callOutFakeId: String, callType: M800CallControl.CallType, includeVideo: Boolean,
            callId: String, callSession: M800CallSession): CallEntryData.PrepareCallResult

    suspend fun requestForDeleteSipGroup(sipGroupUrl: String): Boolean

    fun pendingCall(block: (M800CallManager) -> Unit)

    fun updateRepresentativeNumber()

    suspend fun loadAssetFile(context: Context, fileName: String): File
}
