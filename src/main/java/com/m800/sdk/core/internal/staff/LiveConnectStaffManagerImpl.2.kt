package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.staff.CinnoxStaffManager

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Staff-side operations. Each one checks the logged-in user, then resolves the service and sends
 * the request from a new IO coroutine. The result reaches the caller through the given callback.
 */
internal class LiveConnectStaffManagerImpl(
    private val authenticationManager: M800AuthenticationManager,
    private val liveconnectAuthenticationManager: LiveConnectAuthenticationManager,
    private val m800Context: M800Context,
    private val listeners: CopyOnWriteArrayList<WeakReference<LiveConnectStaffManagerListener>>,
    private val logger: M800Logger
): LiveConnectStaffManager, CinnoxStaffManager {

    override fun pickUpInquiry(inquiryId: String, isReplyOnCall: Boolean,
        callback: (success: Boolean?, error: Throwable?) -> Unit
    ) {
        val serviceName = m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        val liveconnectUser = liveconnectAuthenticationManager.currentUser
        // These checks run on the caller's thread, so these failures reach the callback before
        // this method returns. Later failures and results arrive asynchronously.
        if (liveconnectUser == null) {
            callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        if (liveconnectUser.type != LiveConnectUserType.STAFF) {
            callback.invoke(false, M800ApiErrorException(M800Error.INVALID_GRANT_TYPE, "Need to be a staff"))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val lcManagerService = getLiveConnectService()
            if (lcManagerService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // isReplyOnCall = true sends "CALL"; otherwise "IM".
            val request = InquiryData.PickUpInquiryRequest(liveconnectUser.eId, if (isReplyOnCall) "CALL" else "IM")
            lcManagerService.pickUpInquiry(serviceId, inquiryId, request).enqueue(
                PickUpInquiryCallback(callback, m800Context)
            )
        }
    }

    override fun registerListener(listener: LiveConnectStaffManagerListener) {
        logger.d("LCStaffManager", "registerListener")
        // Matches on the referent, not the WeakReference, so registering the same listener twice
        // adds a single entry. Only weak references are held, so the listener can still be
        // collected.
        if (listeners.find { it.get() == listener } != null) {
            return
        }

        listeners.add(WeakReference(listener))
    }

    /**
     * Also prunes entries whose listener has been garbage collected. Removing while iterating is
     * allowed because the CopyOnWriteArrayList iterator walks a snapshot, so the removals do not
     * disturb forEach.
     */
    override fun unregisterListener(listener: LiveConnectStaffManagerListener) {
        // Created only when a cleared reference is found, so the common case allocates nothing.
        var emptyRefs: MutableList<WeakReference<LiveConnectStaffManagerListener>>? = null
        listeners.forEach { ref ->
            val referent = ref.get()
            listener.takeIf { referent == it }
                ?.let {
                    listeners.remove(ref)
                }
                ?: ref.takeIf { referent == null }?.let {
                    (emptyRefs ?: mutableListOf<WeakReference<LiveConnectStaffManagerListener>>().also { emptyRefs = it }).add(ref)
                }
        }

        // Cleared references are removed after the scan, once the snapshot has been fully visited.
        emptyRefs?.forEach { listeners.remove(it) }
    }

    override fun createStaffDisplayNumber(
        number: String,
        countryCode: String,
        otpCode: String,
        callback: (result: LiveConnectStaffCreateCliResult?, error: Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId
        val serviceName = m800Context.provision.serviceName
        CoroutineScope(Dispatchers.IO).launch {
            val activeUser = authenticationManager.currentUser
            val eId = activeUser?.eId
            // Unlike delete and update, the user is checked inside the coroutine, so even the
            // no-login error arrives on an IO thread.
            if (activeUser == null || eId == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            val cliData = StaffProfileData.StaffCliData().apply {
                this.eid = eId
                this.number = number
                this.global = false
                this.countryCode = countryCode
                this.otpCode = otpCode
                this.service = serviceId
            }

            apiService.createStaffCli(serviceId, eId, cliData).enqueue(CreateStaffDisplayNumberCallback(callback, m800Context))
        }
    }

    override fun deleteStaffDisplayNumber(
        id: String,
        callback: (result: Boolean?, error: Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId
        val serviceName = m800Context.provision.serviceName
        val activeUser = authenticationManager.currentUser
        val eId = activeUser?.eId
        if (activeUser == null || eId == null) {
            // A missing user reports null here, while an unavailable service reports false.
            // Callers should treat both as failure and read the error.
            callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            apiService.deleteStaffCli(serviceId, eId, id).enqueue(DeleteStaffDisplayNumberCallback(callback, m800Context))
        }

    }

    override fun updateDisplayNumberAlias(id: String, displayName: String, callback: (success: Boolean?, error: Throwable?) -> Unit) {
        val serviceId = m800Context.provision.serviceId
        val serviceName = m800Context.provision.serviceName
        val activeUser = authenticationManager.currentUser
        val eId = activeUser?.eId
        if (activeUser == null || eId == null) {
            callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val alias = StaffProfileData.ServiceStaffCliAlias().apply {
                this.displayName = displayName
            }
            apiService.updateServiceStaffCliAlias(serviceId, eId, id, alias).enqueue(UpdateDisplayNumberAliasCallback(callback, m800Context))
        }
    }

}
