/*
 * Maps a batch of raw messages to chat messages and gathers the data the chat room keeps alongside
 * them: a file-transfer state for each file, the last incoming message, and participant data. The
 * mapped list drives both the state-building loop and the participant lookup, so its order decides
 * which incoming message counts as last. All the work runs inside runBlocking on the calling
 * thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import androidx.collection.ArrayMap
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileTransferState
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.runBlocking

internal class InsertMessageInteractor(moduleManager: ChatModuleManager)
    : MessageTaskInteractor<InsertMessageInteractor.Param, InsertMessageInteractor.Result>(
    moduleManager) {

    class Param(val isSync: Boolean,
                val room: LiveConnectRoom,
                val messages: List<M800Message>,
                val participantDataMap: Map<String, ParticipantData>)

    /**
     * fileTransferStateMap mixes key kinds: a file message is stored under its message ID, and
     * each attachment of an email message is stored under its file ID.
     */
    internal class Result(val chatMessages: List<ChatMessage>,
                 val fileTransferStateMap: Map<String, FileTransferState>,
                 val lastIncomingMessage: ChatMessage?,
                 val newParticipantDataMap: Map<String, ParticipantData>)

    private val mChatMessageMapper = moduleManager.chatModule.chatMessageMapper
    private val mParticipantUtils = moduleManager.utilsModule.participantUtils

    override fun onExecute(param: InsertMessageInteractor.Param): Result {
        return runBlocking {
            val newChatMessages = mChatMessageMapper.createChatMessageList(param.messages)
            // If two entries share a key, the later one overwrites the earlier one. For example,
            // two file messages with the same ID keep only the second state.
            val newFileTransferStateMap = ArrayMap<String, FileTransferState>()
            var lastIncomingMessage: ChatMessage? = null
            for (chatMessage in newChatMessages) {
                // This is reassigned on every non-outgoing message, so it ends as the last
                // incoming message in mapped order. It stays null if the list is empty or every
                // message is outgoing.
                if (!chatMessage.isOutgoing) {
                    lastIncomingMessage = chatMessage
                }
                if (chatMessage is FileChatMessage) {
                    val messageId = chatMessage.messageId
                    val fileTransferState = chatMessage.getFileTransferState()
                    // A new FileTransferState is built from the message ID and given the message's
                    // current state.
                    val fileTransferState2 = FileTransferState(messageId)
                    fileTransferState2.state = fileTransferState
                    newFileTransferStateMap[messageId] = fileTransferState2
                } else if (chatMessage is EmailChatMessage) {
                    val messageId = chatMessage.messageId
                    val fileInfoList = chatMessage.fileInfoList
                    // An email with no attachments adds nothing, and an attachment whose fileID is
                    // null gets no entry.
                    for (fileInfo in fileInfoList) {
                        val fileID = fileInfo.fileID
                        if (fileID != null) {
                            val fileTransferState = chatMessage.getFileTransferState(fileID)
                            // The state is built with the owning email's message ID even though it
                            // is keyed by the file ID. All attachments of one email therefore
                            // carry the same message ID.
                            val fileTransferState2 = FileTransferState(messageId)
                            fileTransferState2.state = fileTransferState
                            newFileTransferStateMap[fileID] = fileTransferState2
                        }
                    }
                }
            }
            // This runs only after mapping, because it needs the full list of chat messages
            // together with the participant data already passed in.
            val newParticipantEidList = mParticipantUtils.filterParticipantEidList(param.room,
                newChatMessages,
                param.participantDataMap)
            // The room type is passed in as well, so the same eids can produce different
            // participant data depending on the room.
            val newParticipantDataMap = mParticipantUtils.getParticipantDataMapFromEidList(
                newParticipantEidList,
                param.room.type)
            Result(newChatMessages,
                newFileTransferStateMap,
                lastIncomingMessage,
                newParticipantDataMap)
        }
    }
}
