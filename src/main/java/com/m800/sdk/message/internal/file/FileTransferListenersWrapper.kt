/*
 * Keeps at most one transfer listener per message ID in a concurrent map, so registration and
 * progress calls from different threads can mix. Registering again for the same ID replaces the
 * listener, and it stays until unregistered. A message whose messageID is null can neither
 * register nor receive events; every forwarding call is silently dropped.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.M800MessageFileTransferListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the file transfer listener of each message, by message ID, and passes transfer progress
 * on to it.
 */
internal class FileTransferListenersWrapper {
    /**
     * Keyed by messageID, not by message object, so any copy of a message with the same ID finds
     * the listener.
     */
    private val mListeners = ConcurrentHashMap<String, M800MessageFileTransferListener>()

    /**
     * A null messageID makes this a no-op.
     */
    fun registerFileTransferListener(message: M800Message, listener: M800MessageFileTransferListener) {
        message.messageID?.let { mListeners[it] = listener }
    }

    fun unregisterFileTransferListener(message: M800Message) {
        // Removing an ID that has no listener does nothing.
        message.messageID?.let { mListeners.remove(it) }
    }

    /**
     * Null when the message has no ID or no registered listener, which turns each forwarding call
     * below into a no-op.
     */
    private fun getListener(message: M800Message): M800MessageFileTransferListener? =
        message.messageID?.let { mListeners[it] }

    fun transferStarted(message: M800Message, fileInfo: M800Message.FileInfo) {
        getListener(message)?.transferStarted(message, fileInfo)
    }

    fun transferred(message: M800Message, fileInfo: M800Message.FileInfo, transferredBytes: Long, fileSize: Long) {
        getListener(message)?.transferred(message, fileInfo, transferredBytes, fileSize)
    }

    fun transferFinished(message: M800Message, fileInfo: M800Message.FileInfo, fileSize: Long) {
        getListener(message)?.transferFinished(message, fileInfo, fileSize)
    }

    fun transferFailed(message: M800Message, fileInfo: M800Message.FileInfo) {
        getListener(message)?.transferFailed(message, fileInfo)
    }

    fun onFileDeleted(message: M800Message, fileInfo: M800Message.FileInfo) {
        getListener(message)?.onFileDeleted(message, fileInfo)
    }
}
