/*
 * Collects the image and video attachments of a room's file messages for a media preview, in an
 * interactor built with the quick-task and main-thread executors. onExecute first loads the
 * current user's profile, then the room's file messages. Both calls wrap a callback API in a
 * deferred and block until it completes. genDataList then filters each message's attachments and
 * fills the two lists of one shared Result. A missing room or a failed load still yields a Result,
 * with empty lists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserProfile
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.BaseInteractor
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.util.Date

class LoadDataInteractor(
    moduleManager: ChatModuleManager
) : BaseInteractor<LoadDataInteractor.Param, LoadDataInteractor.Result>(
    moduleManager.executorModule.quickTaskExecutor,
    moduleManager.executorModule.mainThreadExecutor
) {

    private val mRoomManager = moduleManager.chatModule.roomManager
    private val mMessageManager = moduleManager.chatModule.messageManager
    private val mContext = moduleManager.context


    /**
     * runBlocking makes both loads synchronous on the calling thread. The user name stays an empty
     * string when no profile loads, and may become null if getUserNameFromProfile returns null.
     */
    override fun onExecute(param: Param): Result = runBlocking {
        val currentProfile = getCurrentUserProfile()
        var currentUserName: String? = ""
        if (currentProfile != null) {
            currentUserName = currentProfile.getUserNameFromProfile()
        }
        val messageList = mutableListOf<LiveConnectMessage>()
        val fileInfoList = mutableListOf<MediaPreviewModel>()
        val result = Result(currentUserName, messageList, fileInfoList)
        // The Result is built before this check, so a null room still returns the user name, with
        // empty lists.
        val room = param.room ?: return@runBlocking result

        val messages = getMessages(room)
        // getMessages returns null when there is no message manager or the callback delivers null;
        // the lists then stay empty.
        messages?.let {
            genDataList(messages, result, param.roomName)
        }
        return@runBlocking result
    }

    /**
     * A message goes into messageList only if at least one of its attachments is kept, and all its
     * kept attachments go into fileInfoList. For example, a message with two images and one
     * document adds one message and two preview models.
     */
    private fun genDataList(messages: List<LiveConnectMessage>, result: Result, recipientUserName: String) {
        val serviceId = mContext.getCurrentServiceId()
        messages.forEach { message ->
            val messageFileInfo = mutableListOf<MediaPreviewModel>()
            message.fileInfoList!!.forEach {
                if (it.type != LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.IMAGE
                    && it.type != LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VIDEO) {
                    return@forEach
                }
                if (it.path.isNullOrEmpty()) {
                    return@forEach
                }
                // The sender's contact name is looked up for each kept attachment under the
                // current service id. If there is no contact, the room name passed in Param is
                // used.
                val senderName = ContactUtils.getContact(serviceId, message.senderEID ?: "")?.getFormattedName() ?: recipientUserName
                messageFileInfo.add(MediaPreviewModel(senderName, it))
            }
            if (messageFileInfo.isNotEmpty()) {
                result.messageList.add(message)
                result.fileInfoList.addAll(messageFileInfo)
            }
        }
    }

    /**
     * Returns null when there is no core instance or current user, when the profile callback
     * reports an error (logged), or when awaiting throws.
     */
    private fun getCurrentUserProfile(): LiveConnectUserProfile? = runBlocking {
        try {
            val deferred = deferize<LiveConnectUserProfile?> {
                val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
                if (currentUser == null) {
                    complete(null)
                    return@deferize
                }
                currentUser.getProfile(true) { profile, error ->
                    if (error != null) {
                        getLogger().errorException("LC#" + CompletableDeferred::class.java.simpleName, "load current user phone number error", error)
                        complete(null)
                        return@getProfile
                    }
                    complete(profile)
                }
            }
            return@runBlocking deferred.await()
        } catch (e: Exception) {
            getLogger().errorException("LC#" + CoroutineScope::class.java.simpleName, "getCurrentUserProfile error", e)
        }
        return@runBlocking null
    }

    /**
     * Asks for file-type messages in descending order, with a far-future date bound and an
     * Int.MAX_VALUE count, limited by UpgradeManager's query-day and retained-before values.
     * Suspends until the callback completes the deferred.
     */
    private suspend fun getMessages(room: LiveConnectRoom): List<LiveConnectMessage>? {
        val deferred = deferize<List<LiveConnectMessage>?> {
            // Completing with null here keeps await from waiting forever when no manager exists.
            if (mMessageManager == null) {
                complete(null)
                return@deferize
            }
            mMessageManager?.let {
                it.getMessages(
                    room,
                    LiveConnectSortType.DESCENDING.value,
                    setOf(LiveConnectMessage.LiveConnectContentType.FILE),
                    null,
                    Date(Long.MAX_VALUE),
                    Int.MAX_VALUE,
                    null,
                    false,
                    true,
                    UpgradeManager.chatHistoryMaxQueryDays.value!!.toInt(),
                    UpgradeManager.retainedBefore.value) { messages, error ->
                    if (error != null) {
                        getLogger().errorException("LC#" + CompletableDeferred::class.java.simpleName, "load messages error", error)
                    }
                    // On error the failure is only logged, and whatever list arrived, possibly
                    // null, is still passed on.
                    complete(messages)
                }
            }
        }
        return deferred.await()
    }

    /**
     * roomName is the fallback sender name; a null room means nothing is loaded.
     */
    class Param(
        val roomName: String,
        val room: LiveConnectRoom?
    )

    /**
     * The lists are mutable because genDataList appends to them after the Result is constructed.
     */
    class Result(
        val currentUserName: String?,
        val messageList: MutableList<LiveConnectMessage>,
        val fileInfoList: MutableList<MediaPreviewModel>
    )
}
