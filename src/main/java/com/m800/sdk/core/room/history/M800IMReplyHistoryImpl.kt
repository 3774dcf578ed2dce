/*
 * Wraps a HistoryData.HistoryIMReplyResult as an M800IMReplyHistory, turning its nullable fields
 * into defaults on read and wrapping its file and translation in their own history types. The
 * object can cross a Parcel: writeToParcel flattens the fields into a fixed sequence, and
 * CREATOR.createFromParcel reads that sequence back in the same order into a fresh result object,
 * so the two methods must change together. The translation crosses as a JSON string built by the
 * shared MSON converter.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMFileHistory
import com.m800.sdk.core.internal.room.history.M800IMFileHistoryImpl
import com.m800.sdk.core.internal.room.history.M800IMTranslationHistory
import com.m800.sdk.core.internal.room.history.M800IMTranslationHistoryImpl

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.network.service.data.HistoryData
import org.json.JSONObject

internal class M800IMReplyHistoryImpl(private val data: HistoryData.HistoryIMReplyResult)
    : M800IMReplyHistory {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * When senderEid is set, the user is built with type ANONYMOUS whoever sent the reply.
     */
    override val fromUser: CinnoxUser
        get() {
        // Without a sender ID this returns a default CinnoxUser rather than failing.
        return if (data.senderEid != null) CinnoxUser(data.senderEid!!, CinnoxUserType.ANONYMOUS)
        else CinnoxUser()
    }

    override val messageId: String
        get() {
        return data.eventId ?: ""
    }

    override val messageText: String?
        get() {
        return data.text
    }

    override val messageTranslation: M800IMTranslationHistory?
        get() = data.translation?.let { M800IMTranslationHistoryImpl(it) }

    /**
     * A missing msgType reads as 0, the same value the parcel writes for it.
     */
    override val messageType: Int
        get() {
        return data.msgType?.toInt() ?: 0
    }

    override val isDeleted: Boolean
        get() {
        return data.deleted
    }

    override val isEdited: Boolean
        get() {
        return data.updated
    }

    override val isHidden: Boolean
        get() {
        return data.hide
    }

    override val messageFile: M800IMFileHistory?
        get() {
        return data.file?.let { M800IMFileHistoryImpl(it) }
    }

    /**
     * This can only be null before a parcel round trip, because writeToParcel writes a null count
     * as 0 and the rebuilt object then reports 0.
     */
    override val messageFileCount: Int?
        get() {
        return data.fileCount
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(data.senderEid)
            writeString(data.eventId)
            writeInt(data.msgType?.toInt() ?: 0)
            writeString(data.text)

            // 1 when the file fields follow
            writeInt(if (data.file != null) 1 else 0)
            // These fields are written only when the flag above is 1. createFromParcel reads these
            // eight values in this order only after seeing that flag, so order and count must
            // match on both sides. A null type, size or duration is written as 0.
            data.file?.let {
                writeInt(it.type?.toInt() ?: 0)
                writeString(it.id)
                writeString(it.name)
                writeString(it.mimetype)
                writeLong(it.size?.toLong() ?: 0)
                writeString(it.previewurl)
                writeString(it.downloadurl)
                writeLong(it.duration?.toLong() ?: 0)
            }

            writeInt(data.fileCount ?: 0)
            writeInt(if (data.updated) 1 else 0)
            writeInt(if (data.deleted) 1 else 0)
            writeInt(if (data.hide) 1 else 0)
            // A null translation writes a null string, which createFromParcel reads back as null.
            // Otherwise the converter fills a new JSONObject that is sent as text.
            writeString(data.translation?.let { translation ->
                JSONObject().also { translationConverter.toJsonValue(it, translation, null) }.toString()
            })
        }
    }

    companion object CREATOR : Parcelable.Creator<M800IMReplyHistory> {
        /**
         * Both parcel directions use this converter to turn the translation to and from JSON.
         */
        private val translationConverter = MSON.getConverter(HistoryData.HistoryIMTranslationResult::class.java)

        override fun createFromParcel(source: Parcel?): M800IMReplyHistory {
            val data = HistoryData.HistoryIMReplyResult()
            // With a null source nothing is read, and the reply wraps an empty result.
            source?.apply {
                data.senderEid = readString()
                data.eventId = readString()
                data.msgType = readInt()
                data.text = readString()

                data.file = if (readInt() == 1) HistoryData.HistoryIMFileResult().also {
                    it.type = readInt()
                    it.id = readString()
                    it.name = readString()
                    it.mimetype = readString()
                    it.size = readLong()
                    it.previewurl = readString()
                    it.downloadurl = readString()
                    it.duration = readLong()
                } else null

                data.fileCount = readInt()
                data.updated = readInt() == 1
                data.deleted = readInt() == 1
                data.hide = readInt() == 1
                data.translation = readString()?.let { translationConverter.fromJsonValue(JSONObject(it)) }
            }

            return M800IMReplyHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800IMReplyHistory?> {
            return arrayOfNulls(size)
        }

    }
}
