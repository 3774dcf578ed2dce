/*
 * Holds the AI suggest-label settings copied from a ConfigData.SuggestLabelSetting and carries
 * them across a Parcel. Each field is null when the source object or that field of it is null.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.m800.sdk.core.network.data.ConfigData

@Keep
data class LiveConnectAiSuggestLabelSetting (
    @Keep
    var aiEngine: String?,

    @Keep
    var preferredLanguage: String?,

    @Keep
    var enabled: Boolean?
): Parcelable {

    constructor(data: ConfigData.SuggestLabelSetting?) : this(
        aiEngine = data?.aiEngine,
        preferredLanguage = data?.preferredLanguage,
        enabled = data?.enabled
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aiEngine)
        parcel.writeString(preferredLanguage)
        // The nullable Boolean is written as a presence flag and then its value, so null becomes
        // 0, true becomes 1,1 and false becomes 1,0.
        val enabled = this.enabled
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectAiSuggestLabelSetting> {
        override fun createFromParcel(parcel: Parcel): LiveConnectAiSuggestLabelSetting {
            // Reads fields in the same order they were written. The second readInt runs only when
            // the flag is non-zero, which keeps a null flag from consuming the next field's data.
            return LiveConnectAiSuggestLabelSetting(
                aiEngine = parcel.readString(),
                preferredLanguage = parcel.readString(),
                enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LiveConnectAiSuggestLabelSetting?> {
            return arrayOfNulls(size)
        }
    }
}
