package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.service.data.AuthData
import com.m800.sdk.core.internal.network.service.data.EmailBlockListData
import com.m800.sdk.core.staff.CinnoxStaffManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

// Sends activation and owner-change emails and looks up sign-up info, email channels
// and the email block list, running each request on the IO dispatcher.
internal class LiveConnectStaffManagerImpl(
    private val m800Context: M800Context,
    private val authenticationManager: M800AuthenticationManager,
    private val aliasManager: AliasManager,
    private val staffMessageManager: M800StaffMessageManager,
    private val cinnoxVirtualAgentManager: CinnoxVirtualAgentManager
) : CinnoxStaffManager, LiveConnectStaffManager {
    private var service: LiveConnectApiService? = null
    private val serviceLock = Mutex()
    private val serviceMessageListenerRepo = CachedListenerRepo<LiveConnectStaffManager.ServiceMessageListener>()

    override val virtualAgentManager: CinnoxVirtualAgentManager
        get() = cinnoxVirtualAgentManager

    override fun sendResendActivateEmail(eId: String?, callback: (Boolean, Throwable?) -> Unit) {
        // The user is captured once before launching. This way the eId fallback below uses whoever
        // was logged in when the call was made.
        val currentUser = authenticationManager.currentUser
        if (currentUser == null) {
            callback(false, M800ApiErrorException(error = M800Error.NO_LOGIN_USER))
            return
        }

        m800Context.provision.serviceName
        // The serviceId is read on the caller's thread before switching to the IO dispatcher.
        val serviceId = m800Context.provision.serviceId

        // A fresh scope is created per call and never stored, so nothing here cancels the request.
        // A missing user is reported synchronously on the caller's thread. Later failures are
        // reported from the coroutine instead.
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            // A null service is reported through the callback rather than thrown. The enqueued
            // callback is then never created.
            if (liveConnectService == null) {
                callback(false, M800ApiErrorException(error = M800Error.INVALID_DATA, errorMsg = "Api service is not available"))
                return@launch
            }

            // Falls back to the logged-in user's eId when none is given
            val request = AuthData.SendActivateEmailRequest(eId ?: currentUser.eId)
            val callEnqueue = liveConnectService.sendResendActivateEmail(serviceId, request)

            callEnqueue.enqueue(SendResendActivateEmailCallback(callback, m800Context))
        }
    }

    override fun sendOwnerChangeEmail(
        newEmail: String,
        firstName: String,
        lastName: String,
        aliasName: String,
        callback: (LiveConnectChangeEmailResult?, Throwable?) -> Unit
    ) {
        m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId

        // Unlike the activation email, this request does not require a logged-in user.
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, errorMsg = "Api service is not available"))
                return@launch
            }

            val name = AuthData.SendOwnerChangeEmailName(firstName, lastName, aliasName)
            val request = AuthData.SendOwnerChangeEmailRequest(newEmail, name)
            val callEnqueue = liveConnectService.sendOwnerChangeEmail(serviceId, request)

            callEnqueue.enqueue(SendOwnerChangeEmailCallback(callback, m800Context))
        }
    }

    override fun getSignUpEmailInfo(email: String, callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, errorMsg = "Api service is not available"))
                return@launch
            }

            // This lookup sends no serviceId and needs no logged-in user, so it can run before
            // sign-in.
            val callEnqueue = liveConnectService.getEmailSignUpInfo(AuthData.SendEmailInfoRequest(email))

            callEnqueue.enqueue(GetSignUpEmailInfoCallback(callback, m800Context))
        }
    }

    override fun getEmailChannels(
        isEngagementOnly: Boolean,
        contactEid: String,
        channelId: String?,
        callback: (List<LiveConnectChannel>?, Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId

        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, errorMsg = "Api service is not available"))
                return@launch
            }

            // The user is read inside the coroutine, at request time. With no user logged in, an
            // empty eId is sent instead of failing.
            val eId = authenticationManager.currentUser?.eId ?: ""
            // A null channelId is sent as an empty string, so the request always carries that
            // value.
            val callEnqueue = liveConnectService.getEmailChannels(serviceId, eId, contactEid, channelId ?: "", isEngagementOnly)

            callEnqueue.enqueue(GetEmailChannelsCallback(callback, m800Context))
        }
    }

    override fun checkEmailBlockList(emailList: List<String>, callback: (List<CheckBlockResult>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, errorMsg = "Api service is not available"))
                return@launch
            }

            // The list is sent unchanged. An empty or duplicated list is not filtered locally.
            val requestBody = EmailBlockListData.CheckBlockListBody(emailList)
            val callEnqueue = liveConnectService.checkEmailBLockList(requestBody)

            callEnqueue.enqueue(CheckEmailBlockListCallback(callback = callback, m800Context))
        }
    }

}
