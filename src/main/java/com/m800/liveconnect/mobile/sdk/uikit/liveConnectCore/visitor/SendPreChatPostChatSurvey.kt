/*
 * Submits a visitor's pre-chat or post-chat survey answers for a room. The answer fields are
 * packed into a PreChatPostChatAnswerBody, the survey type is picked from isPreChat, and the call
 * is enqueued with PreChatPostChatSurveyCallback, which receives the caller's callback. Without an
 * API service the callback gets an INVALID_DATA error at once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.data.PreChatPostChatData

suspend fun LiveConnectVisitorManagerImpl.sendPreChatPostChatSurvey(
    callback: (Unit?, Throwable?) -> Unit,
    companyName: String,
    department: String,
    email: String,
    firstName: String,
    jobTitle: String,
    lastName: String,
    phone: String,
    message: String,
    isPreChat: Boolean,
    roomId: String,
    eid: String
) {
    val service = getLiveConnectService()

    if (service != null) {
        // skip is always sent as the string "true", whatever answers are given.
        val answerBody = PreChatPostChatData.PreChatPostChatAnswerBody(
            PreChatPostChatData.FieldAnswers(
                companyName = companyName,
                department = department,
                email = email,
                firstName = firstName,
                jobTitle = jobTitle,
                lastName = lastName,
                phone = phone,
                skip = true.toString(),
                message = message
            )
        )

        // For example, isPreChat = false sends "postChatSurvey".
        val surveyType = if (isPreChat) "preChatSurvey" else "postChatSurvey"

        service.setPreChatPostChatSurvey(
            liveConnectContext.provision.bossServiceId,
            surveyType,
            eid,
            roomId,
            answerBody
        ).enqueue(PreChatPostChatSurveyCallback(callback, liveConnectContext))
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
