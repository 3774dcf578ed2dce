/*
 * Builds an email message for a LiveConnect room and posts it to the engagement email view model,
 * then moves the screen on. The room, inquiry and visitor ids are resolved first, falling back to
 * querying or creating a room and to the room's active inquiry. Sequence and sent date come from
 * the fragment's arguments when an email message was passed in. In Engagement mode, the
 * recent-connection view is shown once data for the current service is prepared; any other mode
 * navigates back. UI calls are switched to the main dispatcher because the caller may run this on
 * a background dispatcher.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.message.M800MessageFactory
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800EmailUserInfoContent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("ComplexMethod")
internal suspend fun LiveConnectSendEmailFragment.sendEmailWork(
    room: LiveConnectRoom?,
    enquiry: LiveConnectInquiry?,
    displayContent: M800DisplayContent,
    subject: String?,
    fromUser: M800EmailUserInfoContent,
    toUser: M800EmailUserInfoContent,
    ccList: List<M800EmailUserInfoContent>?,
    bccList: List<M800EmailUserInfoContent>?,
    replyToMessageId: String?,
    reference: List<String>?,
    planBody: String?,
    htmlBody: String?,
    fileList: List<File>?
) {
    // If the room still cannot be resolved, a general error is shown and nothing is built or
    // posted.
    val currentRoom = room ?: queryOrCreateRoom()
    if (currentRoom == null) {
        logger.e("LC#${CoroutineScope::class.java.simpleName}", "send email room is null")
        showGeneralErrorDialog()
        return
    }
    val roomId = currentRoom.id
    // An explicit inquiry takes priority; with none and no active inquiry, inquiryId and eId are
    // both passed on as null.
    val inquiryVal = enquiry ?: currentRoom.activeInquiry
    val inquiryId = inquiryVal?.id
    val eId = inquiryVal?.visitor?.eId
    val sequence = mArgs.emailMessage?.sequence
    val sentDate = mArgs.emailMessage?.date
    // A null subject becomes an empty string, and the single recipient is wrapped in a one-element
    // list.
    val contentValue = M800MessageFactory.createEmailMessage(
        roomId,
        inquiryId,
        eId,
        displayContent,
        subject.orEmpty(),
        fromUser,
        arrayListOf(toUser),
        ccList,
        bccList,
        replyToMessageId,
        reference,
        planBody,
        htmlBody,
        fileList,
        sequence,
        sentDate
    )
    // postValue, unlike setValue, may be called from any thread, so this works whatever dispatcher
    // runs the function.
    mEngagementEmailViewModel.engagementEmailContent.postValue(contentValue)
    logger.i("LC#${CoroutineScope::class.java.simpleName}", "send email success")
    // Analytics is skipped when the fragment has no context.
    context?.let { LiveConnectAnalytics.sendEmailSend(it, mArgs.mcSource) }
    when (mViewModel.getCurrentMode()) {
        SendEmailMode.Engagement -> {
            val context = context ?: return
            val currentServiceName = getCurrentServiceName(context)
            // With no current service name, the function returns silently after the email has
            // already been posted, leaving the screen unchanged.
            if (currentServiceName.isEmpty()) {
                return
            }
            val data = ConnectionUtils.prepareDataForRecentConnectionParallel(
                context,
                currentRoom,
                currentServiceName
            )
            // A null result from preparing the data also leaves the screen as it is.
            if (data != null) {
                withContext(Dispatchers.Main) {
                    showRecentConnection(data, inquiryVal)
                }
            }
        }

        else -> {
            withContext(Dispatchers.Main) {
                LiveConnectUIManager.getNavigator().back()
            }
        }
    }
}
