/*
 * Holds translation options, an AI engine name and three room enable flags, as a mutable
 * Parcelable that can be built from a config package or from a service result. Every field may be
 * null, and null must survive a trip through a Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order: the engine string first, then each flag as a marker
 * int that is followed by a value int only when the flag is set.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.network.data.ConfigData

data class LiveConnectTranslationSetting(
    var aiEngine: String?,
    var inquiryExternalRoomEnable: Boolean?,
    var internalRoomEnable: Boolean?,
    var spaceConferenceRoomEnable: Boolean?,
) : Parcelable {

    /**
     * A null packageInfo gives an instance with all four fields null.
     */
    constructor(packageInfo: ConfigData.TranslationSetting?): this(
        aiEngine = packageInfo?.aiEngine,
        inquiryExternalRoomEnable = packageInfo?.inquiryExternalRoomEnable,
        internalRoomEnable = packageInfo?.internalRoomEnable,
        spaceConferenceRoomEnable = packageInfo?.spaceConferenceRoomEnable
    )

    /**
     * The service's translation setting carries no AI engine.
     */
    internal constructor(result: ServiceData.TranslationSettingResult): this(
        aiEngine = null,
        inquiryExternalRoomEnable = result.inquiryExternalRoomEnable,
        internalRoomEnable = result.internalRoomEnable,
        spaceConferenceRoomEnable = result.spaceConferenceRoomEnable
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The engine string goes first because createFromParcel reads it first.
        parcel.writeString(aiEngine)
        // Each nullable flag is written as a presence marker followed by its value
        val inquiryExternalRoomEnable = inquiryExternalRoomEnable
        if (inquiryExternalRoomEnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 for true and 0 for false, and is read back as "not zero".
            parcel.writeInt(if (inquiryExternalRoomEnable) 1 else 0)
        }
        val internalRoomEnable = internalRoomEnable
        if (internalRoomEnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (internalRoomEnable) 1 else 0)
        }
        val spaceConferenceRoomEnable = spaceConferenceRoomEnable
        if (spaceConferenceRoomEnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (spaceConferenceRoomEnable) 1 else 0)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LiveConnectTranslationSetting(" +
                "aiEngine=$aiEngine, " +
                "inquiryExternalRoomEnable=$inquiryExternalRoomEnable, " +
                "internalRoomEnable=$internalRoomEnable, " +
                "spaceConferenceRoomEnable=$spaceConferenceRoomEnable)"
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectTranslationSetting> {
        /**
         * Each flag reads its marker, and reads the second int only when the marker is non-zero. A
         * null flag therefore uses one int and a set flag uses two, which keeps the reads aligned
         * with the writes. For example, inquiry=true, internal=null and space=false write 1,1 then
         * 0 then 1,0 after the string, and they read back as true, null and false.
         */
        override fun createFromParcel(parcel: Parcel): LiveConnectTranslationSetting {
            return LiveConnectTranslationSetting(
                aiEngine = parcel.readString(),
                inquiryExternalRoomEnable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                internalRoomEnable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                spaceConferenceRoomEnable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of nulls that the Parcel framework fills.
         */
        override fun newArray(size: Int): Array<LiveConnectTranslationSetting?> {
            return arrayOfNulls(size)
        }
    }
}
