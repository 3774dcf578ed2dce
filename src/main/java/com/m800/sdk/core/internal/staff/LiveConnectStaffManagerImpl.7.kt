package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.staff.CinnoxStaffManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Staff manager that prepares email data and fetches WhatsApp engagement channels and templates;
// each request runs on an IO coroutine and is reported through a callback.
internal class LiveConnectStaffManagerImpl
/**
 * One instance serves both interfaces, and every request goes through the same context.
 */
constructor(private val m800Context: M800Context) : LiveConnectStaffManager, CinnoxStaffManager {

    override fun checkPreparingEmailData(
        isEngagementOnly: Boolean,
        staffEID: String,
        visitorEID: String,
        channelId : String,
        blockEmailList: List<String>,
        callback: (PrecheckEmailData?, Throwable?) -> Unit
    ) {
        // The service ID is read on the calling thread when this method is called. The other
        // methods read it inside the coroutine, when the request is built.
        val serviceId = m800Context.provision.serviceId
        // A new scope is created for each call and not kept, so the request does not depend on the
        // caller's lifetime.
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            // If no API service is available, nothing is sent and the caller gets an INVALID_DATA
            // error.
            if (liveConnectApiService == null) {
                // On this path the callback runs on an IO worker thread, so callers must not
                // assume the main thread.
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            // enqueue only queues the call. The coroutine ends here, and the result reaches the
            // caller through the callback wrapper.
            liveConnectApiService.prepareSendEmailData(
                serviceId,
                EmailChannelData.PrecheckEmailDataRequest(
                    staffEID, visitorEID, isEngagementOnly, channelId, blockEmailList
                )
            ).enqueue(PrecheckEmailDataCallback(callback, m800Context))
        }
    }

    override fun getWhatsappEngagementChannels(
        omniType : String,
        visitorPhoneNumber: String,
        visitorEid: String?,
        callback: (List<LiveConnectWhatsappEngagementChannel>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.getWhatsappEngagementChannels(
                m800Context.provision.serviceId,
                omniType,
                visitorPhoneNumber,
                visitorEid
            ).enqueue(WhatsappEngagementChannelsCallback(callback, m800Context))
        }
    }

    override fun getTemplateSetting(omniType : String, supplier: String, channelId: String, callback: (List<LiveConnectTemplateSetting>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {

            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.getTemplateSetting(
                m800Context.provision.serviceId,
                omniType,
                supplier,
                channelId
            ).enqueue(TemplateSettingCallback(callback, m800Context))
        }
    }

    override fun getTemplates(
        omniType: String,
        sourceId : String,
        sort: String,
        status: String,
        templateIds: String?,
        callback: (List<LiveConnectTemplate>?, error: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            // Unlike the channel and setting requests, template queries send no service ID.
            // templateIds may be null.
            liveConnectApiService.getTemplates(omniType, sourceId, sort, status, templateIds).enqueue(TemplatesCallback(callback, m800Context))
        }
    }

    override fun getTemplateDetail(
        omniType: String,
        sourceId : String,
        templateId: String,
        callback: (LiveConnectTemplateDetail?, error: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.getTemplateDetail(omniType, sourceId, templateId).enqueue(TemplateDetailCallback(callback, m800Context))
        }
    }
}
