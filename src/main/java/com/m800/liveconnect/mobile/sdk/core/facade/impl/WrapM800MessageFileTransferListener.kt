/*
 * Relays SDK file-transfer callbacks for a message to the facade listener. Each callback builds
 * new M800MessageFacade and M800FileInfoFacade wrappers around the SDK message and file info, so
 * wrappers from separate callbacks for the same transfer are distinct objects. Byte counts pass
 * through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFileTransferListenerFacade
import com.m800.sdk.message.M800Message
import com.m800.sdk.message.M800MessageFileTransferListener

internal class WrapM800MessageFileTransferListener(
    val listener: MessageFileTransferListenerFacade
) : M800MessageFileTransferListener {

  override fun transferStarted(message: M800Message,
                               fileInfo: M800Message.FileInfo) {
    listener.transferStarted(M800MessageFacade(message),
        M800FileInfoFacade(fileInfo))
  }

  override fun transferFailed(message: M800Message,
                              fileInfo: M800Message.FileInfo) {
    listener.transferFailed(M800MessageFacade(message),
        M800FileInfoFacade(fileInfo))
  }

  override fun transferFinished(message: M800Message,
                                fileInfo: M800Message.FileInfo, fileSize: Long) {
    listener.transferFinished(M800MessageFacade(message),
        M800FileInfoFacade(fileInfo), fileSize)
  }

  /**
   * Both counts are forwarded raw, so any progress figure is left to the listener: for example,
   * 512 of 2048 bytes gives 25%.
   */
  override fun transferred(message: M800Message,
                           fileInfo: M800Message.FileInfo, transferredBytes: Long, fileSize: Long) {
    listener.transferred(M800MessageFacade(message),
        M800FileInfoFacade(fileInfo), transferredBytes,
        fileSize)
  }

  override fun onFileDeleted(message: M800Message, fileInfo: M800Message.FileInfo) {
      listener.onFileDeleted(M800MessageFacade(message), M800FileInfoFacade(fileInfo))
  }
}
