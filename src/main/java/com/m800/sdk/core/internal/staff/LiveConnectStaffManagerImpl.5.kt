package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.makeCustomerContactData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.staff.CinnoxStaffManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Staff-side inquiry operations (transfer, lookup, merge and cancelling a merge,
// pending-inquiry lookup) and the current user's role permission lookup.
internal class LiveConnectStaffManagerImpl(
    private val m800Core: M800Base,
    private val m800Context: M800Context,
    private val authenticationManager: M800AuthenticationManager,
    private val liveconnectAuthenticationManager: LiveConnectAuthenticationManager,
    private val logger: M800Logger
) : LiveConnectStaffManager, CinnoxStaffManager {

    override suspend fun transferInquiry(inquiryId: String?,
                                         toTagId: String?,
                                         toStaffEId: String?,
                                         toQueueID: String?,
                                         isBlindTransfer: Boolean,
                                         callback: (Boolean?, Throwable?) -> Unit) {
        withContext(Dispatchers.IO) {
            val serviceId = m800Context.provision.serviceId

            val currentUser = liveconnectAuthenticationManager.currentUser

            // The checks run in order (login, staff type, service), and each failure calls the
            // callback once with false and stops.
            if (null == currentUser) {
                callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@withContext
            }

            if (currentUser.type != LiveConnectUserType.STAFF) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_GRANT_TYPE, "Need to be a staff"))
                return@withContext
            }

            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@withContext
            }

            // The request takes the staff id first, then tag and queue, which is not this method's
            // parameter order.
            val transferBody =
                InquiryData.TransferInquiryRequest(toStaffEId, toTagId, toQueueID, isBlindTransfer)

            // inquiryId is passed through as is, even when null.
            val call = apiService.transferInquiry(serviceId, inquiryId, transferBody)
            call.enqueue(TransferInquiryCallback(callback, m800Context))
        }
    }

    override fun getInquiryById(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        m800Core.inquiryManager.getInquiry(inquiryId, GetInquiryByIdCallback(callback))
    }

    override fun mergeInquiryContact(
        inquiryId: String,
        profileData: LiveConnectCustomerContactProfileData,
        callback: (M800Contact?, Throwable?) -> Unit) {
        // serviceId is read on the caller's thread before the coroutine starts.
        val serviceId = m800Context.provision.serviceId
        // The function returns before any of this runs. The callback is called later from an IO
        // thread, or from the enqueued call's callback.
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (null == apiService) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            val contactData = makeCustomerContactData(profileData)
            // masterId wins over eId. If both are null, the callback gets INVALID_DATA and no
            // merge request is sent.
            val contactId = contactData.masterId ?: contactData.eId ?: let {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No contact id"))
                return@launch
            }
            val call = apiService.mergeInquiryContact(serviceId, inquiryId, contactId, contactData)
            call.enqueue(MergeInquiryContactCallback(callback, m800Context))
        }
    }

    override fun cancelInquiryMergeContact(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (null == apiService) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            val call = apiService.cancelInquiryMergeContactSuggestion(serviceId, inquiryId)
            call.enqueue(CancelInquiryMergeContactCallback(callback, m800Context))
        }
    }

    override suspend fun getPendingInquiry(roomId: String?): LiveConnectInquiry? {
        val liveConnectInquiryManager = m800Core.inquiryManager
        logger.i("LCStaffManager", "getPendingInquiry, roomId=$roomId")
        val deferred =
            deferize(GetPendingInquiryDataStructure(liveConnectInquiryManager, this))
        // A null result from the deferred work yields null. Otherwise the first open inquiry whose
        // roomId equals the argument is returned, so a null roomId matches only inquiries with a
        // null roomId.
        val dataStructure = deferred.await() as LiveConnectInquiryManager.WorkspaceInquiryDataStructure?
        return dataStructure?.openInquiryList?.firstOrNull {  it.roomId == roomId }
    }

    /**
     * Only a logged-in user is required here, taken from authenticationManager. No staff-type
     * check is made.
     */
    override suspend fun geCurrentUserRolePermission(callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit) {
        try {
            val currentUser = authenticationManager.currentUser
            if (currentUser == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return
            }
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return
            }
            val call =
                apiService.getStaffRolePermission(m800Context.provision.serviceId, currentUser.eId)
            call.enqueue(
                GeCurrentUserRolePermissionCallback(
                    callback,
                    m800Context))
        } catch (e: Exception) {
            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "geCurrentUserRolePermission failed, exception = $e"))
        }
    }

}
