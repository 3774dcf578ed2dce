/*
 * Carries the metadata of one shared media file, and of the message it came from, between Android
 * components by flattening it into a Parcel. writeToParcel writes the fields in a fixed sequence,
 * and CREATOR.createFromParcel reads them back in exactly that order and with the same types.
 * Adding, removing or reordering a field therefore means changing both sides together, or every
 * later value is read from the wrong slot.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.message.M800Message

import java.util.Date

/**
 * Only path, duration and thumbnail can be reassigned after construction, and the data-class
 * equality covers all seventeen fields.
 */
data class ShareMediaData(val fileId: String,
                          val fileName: String,
                          val fromUserEid: String?,
                          val mimeType: String,
                          val size: Long,
                          val thumbnailUrl: String?,
                          val thumbnailSize: Long?,
                          val downloadUrl: String,
                          val previewUrl: String,
                          var path: String?,
                          var duration: Long?,
                          val date: Date,
                          val messageId: String,
                          val messageSeq: Long,
                          val messageCaption: String?,
                          val fileType: M800Message.FileInfo.FileType,
                          var thumbnail: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShareMediaData> {
        override fun createFromParcel(source: Parcel?): ShareMediaData {
            // A null Parcel is rejected with an exception instead of producing an empty object.
            source ?: throw RuntimeException("No Parcel in PreviewData")

            return ShareMediaData(
                    fileId = source.readString() ?: "",
                    fileName = source.readString() ?: "",
                    fromUserEid = source.readString(),
                    mimeType = source.readString() ?: "",
                    size = source.readLong(),
                    thumbnailUrl = source.readString(),
                    thumbnailSize = source.readLong(),
                    downloadUrl = source.readString() ?: "",
                    previewUrl = source.readString() ?: "",
                    path = source.readString(),
                    duration = source.readLong(),
                    date = Date(source.readLong()),
                    messageId = source.readString() ?: "",
                    messageSeq = source.readLong(),
                    messageCaption = source.readString(),
                    fileType = source.readString()?.let { M800Message.FileInfo.FileType.valueOf(it) } ?: M800Message.FileInfo.FileType.OTHER,
                    thumbnail = source.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareMediaData?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(fileId)
            it.writeString(fileName)
            it.writeString(fromUserEid)
            it.writeString(mimeType)
            it.writeLong(size)
            it.writeString(thumbnailUrl)
            // A missing thumbnail size or duration is written as 0
            it.writeLong(thumbnailSize ?: 0L)
            it.writeString(downloadUrl)
            it.writeString(previewUrl)
            it.writeString(path)
            it.writeLong(duration ?: 0L)
            it.writeLong(date.time)
            it.writeString(messageId)
            it.writeLong(messageSeq)
            it.writeString(messageCaption)
            it.writeString(fileType.name)
            it.writeString(thumbnail)
        }
    }

    /**
     * Zero marks that none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
