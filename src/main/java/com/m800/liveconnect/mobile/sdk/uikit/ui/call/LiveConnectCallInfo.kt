/*
 * Holds the details shown and used for one call (room, labels, avatar, call-type flags and
 * optional upgrade, CRM, inquiry and connection data) and lets Android pass them as a Parcel.
 * writeToParcel writes fields in a fixed order, and CREATOR.createFromParcel must read them back
 * in exactly that order. Each nullable nested object except inquiry is preceded by a 1/0 presence
 * int.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.BaseInquiry

/**
 * Most properties are var so callers can update a call in place, while noNameToUseInAvatar and
 * isConferenceCall stay fixed after construction.
 */
data class LiveConnectCallInfo(
    var roomId: String,
    var title: String?,
    var subTitle: String?,
    var description: String?,
    var avatarUrl: String?,
    var isOffNet: Boolean,
    var isIncoming: Boolean,
    val noNameToUseInAvatar: Boolean,
    var isInquiryCall: Boolean,
    var isCallForwarded: Boolean,
    val isConferenceCall: Boolean,
    var isPlayedRecordTone: Boolean,
    var isVideoCall: Boolean,
    var isHandleByUserClick: Boolean = false,
    var eId: String?,
    var upgrade: Upgrade? = null,
    var isWarmTransferCall: Boolean,
    var crmType: MaaiiConnectCRMType? = null,
    var inquiry: BaseInquiry? = null,
    var serviceId: String? = null,
    var connectionData: ConnectionData? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LiveConnectCallInfo> {
        override fun createFromParcel(parcel: Parcel): LiveConnectCallInfo {
            // Arguments are positional and mirror writeToParcel one for one, so any field added,
            // removed or reordered must change both methods together.
            return LiveConnectCallInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) {
                        Upgrade.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt().let {
                    if (it != 0) {
                        // The CRM type is stored by enum constant name, and valueOf throws
                        // IllegalArgumentException if that name is not a constant.
                        MaaiiConnectCRMType.valueOf(parcel.readString()!!)
                    } else {
                        null
                    }
                },
                parcel.readParcelable(LiveConnectCallInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) {
                        ConnectionData.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LiveConnectCallInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field carries file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
        parcel.writeString(avatarUrl)
        parcel.writeInt(if (isOffNet) 1 else 0)
        parcel.writeInt(if (isIncoming) 1 else 0)
        parcel.writeInt(if (noNameToUseInAvatar) 1 else 0)
        parcel.writeInt(if (isInquiryCall) 1 else 0)
        parcel.writeInt(if (isCallForwarded) 1 else 0)
        parcel.writeInt(if (isConferenceCall) 1 else 0)
        parcel.writeInt(if (isPlayedRecordTone) 1 else 0)
        parcel.writeInt(if (isVideoCall) 1 else 0)
        parcel.writeInt(if (isHandleByUserClick) 1 else 0)
        parcel.writeString(eId)
        // A null upgrade writes only the int 0, which makes the reader return null and go on to
        // isWarmTransferCall.
        parcel.also {
            upgrade?.apply {
                it.writeInt(1)
                writeToParcel(parcel, flags)
            } ?: run {
                it.writeInt(0)
            }
        }
        parcel.writeInt(if (isWarmTransferCall) 1 else 0)
        parcel.also {
            crmType?.apply {
                it.writeInt(1)
                // Only the enum name is written, matching the valueOf lookup on read.
                it.writeString(name)
            } ?: run {
                it.writeInt(0)
            }
        }
        parcel.writeParcelable(inquiry as Parcelable?, flags)
        parcel.writeString(serviceId)
        parcel.also {
            connectionData?.apply {
                it.writeInt(1)
                writeToParcel(parcel, flags)
            } ?: run {
                it.writeInt(0)
            }
        }
    }
}
