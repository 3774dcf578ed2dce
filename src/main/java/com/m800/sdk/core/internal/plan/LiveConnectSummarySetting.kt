/*
 * Holds the chat and call summarizing options, copied from a ConfigData.SummarySetting, and lets
 * them pass through an Android Parcel. The secondary constructor maps each field directly.
 * writeToParcel writes the engine string, then three flags as a presence int plus a 0/1 value,
 * then the prompt string. CREATOR reads in that same order.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData

/**
 * Summary setting
 *
 * @property aiEngine The AI engine for summarizing.
 * @property chatSummaryEnable Whether to enable the chat summarizing.
 * @property callSummaryEnable Whether to enable the call summarizing.
 * @property customFormatEnable Whether to enable the custom format.
 * @property customFormatPrompt The custom format content for summarizing.
 * */
data class LiveConnectSummarySetting(
    var aiEngine: String?,
    var chatSummaryEnable: Boolean?,
    var callSummaryEnable: Boolean?,
    var customFormatEnable: Boolean?,
    var customFormatPrompt: String?
) : Parcelable {

    /**
     * A null source gives an instance whose five properties are all null.
     */
    constructor(data: ConfigData.SummarySetting?) : this(
        data?.aiEngine,
        data?.chatSummaryEnable,
        data?.callSummaryEnable,
        data?.customFormatEnable,
        data?.customFormatPrompt
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {

            // The string is written before the flags, so the reader must also start with
            // readString().
            writeString(aiEngine)

            // A null flag is written as a single 0, and true as 1, 1. Writing no value int after a
            // 0 keeps later fields aligned only because the reader skips the value in the same
            // case.
            if (chatSummaryEnable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (chatSummaryEnable!!) 1 else 0)
            }

            if (callSummaryEnable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (callSummaryEnable!!) 1 else 0)
            }

            if (customFormatEnable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (customFormatEnable!!) 1 else 0)
            }

            writeString(customFormatPrompt)

        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveConnectSummarySetting> {
            override fun createFromParcel(source: Parcel): LiveConnectSummarySetting {

                return with(source) {
                    // Constructor arguments are evaluated left to right, which is what ties this
                    // read order to the write order in writeToParcel.
                    LiveConnectSummarySetting(
                        readString(),
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readInt() != 0,
                        readString()
                    )

                }
            }

            // Part of the Parcelable.Creator contract, this returns a typed array of the requested
            // size with every slot null.
            override fun newArray(size: Int): Array<LiveConnectSummarySetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
