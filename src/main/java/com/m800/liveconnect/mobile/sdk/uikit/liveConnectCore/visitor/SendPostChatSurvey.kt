/*
 * Sends a visitor's post-chat survey answers for one room to the LiveConnect API and reports the
 * result through a callback. The manager provides both the API service and the context that the
 * response handler uses. The request goes to enqueue, and the callback fires from the response
 * handler. If the manager has no service, the callback fires at once with an INVALID_DATA error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.PreChatPostChatData

/**
 * The callback gets (true, null) on success or (null, throwable) on failure. It never gets false.
 */
internal suspend fun sendPostChatSurvey(
    manager: LiveConnectVisitorManagerImpl,
    callback: (Boolean?, Throwable?) -> Unit,
    companyName: String,
    department: String,
    email: String,
    firstName: String,
    jobTitle: String,
    lastName: String,
    phone: String,
    message: String,
    eid: String,
    roomId: String
) {
    // A null service means the request cannot be built, so control goes to the else branch.
    val service = manager.getLiveConnectService()
    if (service != null) {
        // The answers go in the order the FieldAnswers constructor takes them, with a fixed "true"
        // string in the slot after phone.
        val request = service.updatePostChatSurvey(
            manager.liveConnectContext.provision.bossServiceId,
            eid,
            roomId,
            PreChatPostChatData.PreChatPostChatAnswerBody(
                PreChatPostChatData.FieldAnswers(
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
        )
        request.enqueue(
            object :
                LiveConnectApiResponseCallback<ApiResponse<Unit>>(manager.liveConnectContext) {
                // The response body is not inspected. Any result without a throwable counts as
                // success.
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        callback(true, null)
                    }
                }
            }
        )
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
