package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.network.service.data.VisitorLanguageRequestData
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.core.staff.CinnoxStaffManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Staff-side operations; each request runs on Dispatchers.IO and reports through a (result, error)
 * callback where one side is null.
 */
class LiveConnectStaffManagerImpl(
    private val authenticationManager: M800AuthenticationManager,
    internal val m800Context: M800Context
) : LiveConnectStaffManager, CinnoxStaffManager {

    override fun getVisitorDetailProfile(viistorEid: String, callback: (LiveConnectDetailVisitorProfile?, Throwable?) -> Unit): Unit {
        // Provision values are read on the caller's thread before launching, so the request uses
        // them as they were at call time.
        val serviceName = m800Context.provision.getServiceName()
        val serviceId = m800Context.provision.getServiceId()
        // A fresh, unheld scope per call means the request cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            // With no service, the callback gets a null result and INVALID_DATA on an IO thread,
            // and no request is sent.
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            // serviceName is passed along so the callback can use it when building the profile.
            service.getVisitorContactDetail(serviceId, viistorEid).enqueue(
                VisitorDetailProfileCallback(callback, serviceName, m800Context))
        }
    }

    override fun updateVisitorLanguage(visitorEid: String, languageCode: String, callback: (Boolean?, Throwable?) -> Unit): Unit {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            service.updateVisitorLanguage(m800Context.provision.getServiceId(),
                VisitorLanguageRequestData(visitorEid, languageCode)).enqueue(
                VisitorLanguageCallback(callback, m800Context))
        }
    }

    private fun getAccessNumbers(limit: Int? = null, offset: Int? = null, number: String? = null, onlyEngagement: Boolean? = null, callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit) {
        m800Context.provision.getServiceName()
        val serviceId = m800Context.provision.getServiceId()
        val user = authenticationManager.currentUser
        // A current user with an eId is required, since the request is sent on that user's behalf;
        // otherwise NO_LOGIN_USER is reported at once on the caller's thread and no request is
        // made.
        user?.eId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val service = getLiveConnectService()
                if (service == null) {
                    callback(
                        null,
                        M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                    )
                    return@launch
                }
                service.getAccessNumbers(serviceId,
                    it,
                    limit,
                    offset,
                    number,
                    onlyEngagement).enqueue(
                    AccessNumbersCallback(callback, m800Context))
            }
        } ?: run {
            callback(
                null,
                M800ApiErrorException(M800Error.NO_LOGIN_USER)
            )
        }
    }

    override fun initStickyEngagementRelation(visitorPstn: String, accessNumberId: String, callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            service.initStickyEngagementRelation(
                m800Context.provision.getServiceId(),
                ServiceData.EngagementRelationQueryData(visitorPstn, accessNumberId)
            ).enqueue(StickyEngagementRelationCallback(callback, m800Context))
        }
    }

    override fun createStickyEngagementInquiry(visitorPstn: String, accessNumberId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        val serviceId = m800Context.provision.getServiceId()
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            val data = ServiceData.EngagementRelationQueryData(visitorPstn, accessNumberId)
            // The manager itself is handed to the callback along with the context.
            service.initEngagementInquiry(serviceId, data).enqueue(EngagementInquiryCallback(callback, this@LiveConnectStaffManagerImpl, m800Context))
        }
    }
}
