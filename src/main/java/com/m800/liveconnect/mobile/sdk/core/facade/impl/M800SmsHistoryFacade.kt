/*
 * Adapts a stored SMS history record to the SmsHistoryFacade interface by forwarding each getter
 * to the wrapped M800SmsHistory. The sender becomes a UserFacade, and the type becomes its value
 * string. Parceling is delegated too. writeToParcel lets the wrapped record write itself, and the
 * CREATOR companion rebuilds a record with M800SmsHistoryImpl's own creator and wraps it again, so
 * the parcel holds only the record's layout.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.SmsHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import java.util.Date

class M800SmsHistoryFacade(private val data: M800SmsHistory): SmsHistoryFacade{

    override fun getCreatedTime(): Date {
        return data.createdTime
    }

    override fun getEncoding(): String {
        return data.encoding
    }

    /**
     * Builds a new M800UserFacade around fromUser on every call, so two calls return distinct
     * wrapper objects over the same user.
     */
    override fun getFromUser(): UserFacade {
        return M800UserFacade(data.fromUser)
    }

    override fun getId(): String {
        return data.id
    }

    override fun getMessageId(): String {
        return data.messageId
    }

    override fun getMessageSeq(): Long {
        return data.messageSeq
    }

    override fun getRecipient(): String {
        return data.recipient
    }

    override fun getRecipientCountryCode(): String {
        return data.recipientCountryCode
    }

    override fun getRecipientInfo(): String {
        return data.recipientInfo
    }

    override fun getRoomId(): String {
        return data.roomId
    }

    override fun getSegmentCount(): Int {
        return data.segmentCount
    }

    override fun getSender(): String {
        return data.sender
    }

    override fun getSenderInfo(): String {
        return data.senderInfo
    }

    override fun getSmsIDList(): List<String> {
        return data.smsIDList
    }

    override fun getStatus(): String {
        return data.status
    }

    override fun getText(): String {
        return data.text
    }

    override fun getTextSize(): Long {
        return data.textSize
    }

    /**
     * Returns the value string of the record's type rather than the type object itself, so callers
     * only ever see that string.
     */
    override fun getType(): String {
        return data.type.value
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds nothing of its own: the parcel layout is whatever the wrapped record writes, and
     * createFromParcel below expects M800SmsHistoryImpl.CREATOR to be able to read that layout
     * back.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        return data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SmsHistoryFacade>{
        override fun createFromParcel(source: Parcel?): SmsHistoryFacade {
            return M800SmsHistoryFacade(M800SmsHistoryImpl.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<out SmsHistoryFacade?> {
            return arrayOfNulls<SmsHistoryFacade>(size)
        }

    }
}
