/*
 * Relays file transfer events for messages from the M800 layer to a LiveConnect listener. Each
 * callback wraps the message in LiveConnectMessageImpl and the file info in
 * LiveConnectFileInfoImpl, and passes any byte counts through unchanged. It fetches the listener
 * from a weak reference at call time, so events that arrive when get() returns null are dropped
 * without notice.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.message.LiveConnectFileInfoImpl
import com.m800.sdk.core.message.LiveConnectMessageFileTransferListener
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.message.M800MessageFileTransferListener
import java.lang.ref.WeakReference

internal class WrapMessageFileTransferListener(val listener: LiveConnectMessageFileTransferListener) :
    M800MessageFileTransferListener {

    val weakListener = WeakReference(listener)

    /**
     * New wrapper objects are created for every event, so two callbacks about the same message
     * never hand the listener the same wrapper instance.
     */
    override fun onFileDeleted(message: M800Message, fileInfo: M800Message.FileInfo) {
        weakListener.get()
            ?.onFileDeleted(LiveConnectMessageImpl(message), LiveConnectFileInfoImpl(fileInfo))
    }

    override fun transferFailed(message: M800Message, fileInfo: M800Message.FileInfo) {
        weakListener.get()
            ?.transferFailed(LiveConnectMessageImpl(message), LiveConnectFileInfoImpl(fileInfo))
    }

    override fun transferFinished(
        message: M800Message,
        fileInfo: M800Message.FileInfo,
        fileSize: Long
    ) {
        weakListener.get()?.transferFinished(
            LiveConnectMessageImpl(message),
            LiveConnectFileInfoImpl(fileInfo),
            fileSize
        )
    }

    override fun transferStarted(message: M800Message, fileInfo: M800Message.FileInfo) {
        weakListener.get()
            ?.transferStarted(LiveConnectMessageImpl(message), LiveConnectFileInfoImpl(fileInfo))
    }

    /**
     * transferredBytes and fileSize are forwarded as given, with no check that the first stays
     * within the second.
     */
    override fun transferred(
        message: M800Message,
        fileInfo: M800Message.FileInfo,
        transferredBytes: Long,
        fileSize: Long
    ) {
        weakListener.get()?.transferred(
            LiveConnectMessageImpl(message),
            LiveConnectFileInfoImpl(fileInfo),
            transferredBytes,
            fileSize
        )
    }
}
