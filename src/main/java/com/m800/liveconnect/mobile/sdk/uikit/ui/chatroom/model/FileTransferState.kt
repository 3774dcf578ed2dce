package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

/***
 * A class to represent [M800Message.FileInfo] transfer state and other info to display in UI.
 */
internal class FileTransferState (val messageId: String) {
    /**
     * Plain Int codes stored in state; the file messages return them from getFileTransferState.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_TRANSFERRING = 1
        const val STATE_TRANSFER_FINISHED = 2
        const val STATE_PROCESSING = 3
        const val STATE_TRANSFER_FAILED = 4
    }

    var state: Int = STATE_IDLE

    var transferredSize: Long = 0L
}
