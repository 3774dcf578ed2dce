/*
 * Adapts file-transfer callbacks from the facade layer to a
 * LiveConnectMessageFileTransferListener. Each callback wraps the raw message in a
 * LiveConnectMessageImpl and the file info in a LiveConnectFileInfoImpl, then forwards them with
 * any byte counts unchanged. The listener is reached through a WeakReference, and a callback is
 * dropped without error whenever get() returns null.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade.FileInfoFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageFileTransferListenerFacade

import java.lang.ref.WeakReference

internal class WrapMessageFileTransferListenerFacade(
    val listener: LiveConnectMessageFileTransferListener
) : MessageFileTransferListenerFacade {
    /**
     * Every callback reads the listener through this reference. Because a Kotlin safe call skips
     * evaluating its arguments, the wrapper objects are built only when get() returns non-null.
     */
    val weakListener = WeakReference(listener)

    override fun onFileDeleted(message: MessageFacade, fileInfo: FileInfoFacade) {
        weakListener.get()?.onFileDeleted(LiveConnectMessageImpl(message), LiveConnectFileInfoImpl(fileInfo))
    }

    override fun transferFailed(message: MessageFacade, fileInfo: FileInfoFacade) {
        weakListener.get()?.transferFailed(LiveConnectMessageImpl(message), LiveConnectFileInfoImpl(fileInfo))
    }

    override fun transferFinished(message: MessageFacade, fileInfo: FileInfoFacade, fileSize: Long) {
        weakListener.get()?.transferFinished(
            LiveConnectMessageImpl(message),
            LiveConnectFileInfoImpl(fileInfo),
            fileSize
        )
    }

    override fun transferStarted(message: MessageFacade, fileInfo: FileInfoFacade) {
        weakListener.get()?.transferStarted(LiveConnectMessageImpl(message), LiveConnectFileInfoImpl(fileInfo))
    }

    override fun transferred(
        message: MessageFacade,
        fileInfo: FileInfoFacade,
        transferredBytes: Long,
        fileSize: Long
    ) {
        // transferredBytes and fileSize are passed through as received; no progress ratio or range
        // check is applied here.
        weakListener.get()?.transferred(
            LiveConnectMessageImpl(message),
            LiveConnectFileInfoImpl(fileInfo),
            transferredBytes,
            fileSize
        )
    }
}
