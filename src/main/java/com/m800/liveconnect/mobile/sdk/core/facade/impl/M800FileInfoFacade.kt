/*
 * Exposes a message's file attachment details through the facade interface by reading the wrapped
 * M800Message.FileInfo each time a getter is called.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800FileInfoFacade(private val fileInfo: M800Message.FileInfo): MessageFacade.FileInfoFacade {
    override fun getDownloadUrl() = fileInfo.downloadUrl

    override fun getDuration() = fileInfo.duration

    override fun getFileID() = fileInfo.fileID

    override fun getMimeType() = fileInfo.mimeType

    override fun getName() = fileInfo.name

    override fun getPath() = fileInfo.path

    override fun getPreviewUrl() = fileInfo.previewUrl

    override fun getSize() = fileInfo.size

    override fun getThumbnail() = fileInfo.thumbnail

    override fun getThumbnailSize() = fileInfo.thumbnailSize

    /**
     * Converts the SDK file type to the facade enum by matching constant names; valueOf throws
     * IllegalArgumentException if the facade enum has no constant with exactly that name.
     */
    override fun getType() = MessageFacade.FileInfoFacade.FileTypeFacade.valueOf(fileInfo.type.name)

    override fun isPrivate() = fileInfo.isPrivate

}
