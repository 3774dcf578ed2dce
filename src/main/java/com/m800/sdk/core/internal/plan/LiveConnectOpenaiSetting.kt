/*
 * Holds the OpenAI configuration taken from ConfigData.OpenaiSetting and moves it through a
 * parcel. The hand-written layout keeps null apart from false and null apart from an empty map.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData

/**
 * OpenAI setting
 *
 * @property enable Whether OpenAI is enabled.
 * @property apiKey The OpenAI API key.
 * @property featureLinkMap Which features use OpenAI, by feature name (for example "translation").
 */
data class LiveConnectOpenaiSetting(
    var enable: Boolean?,
    var apiKey: String?,
    var featureLinkMap: Map<String, Boolean>?
) : Parcelable {

    constructor(data: ConfigData.OpenaiSetting?) : this(
        data?.enable,
        data?.apiKey,
        data?.featureLinkMap
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The nullable Boolean takes a presence flag: 0 for null, otherwise 1 followed by the
            // value. So true is written as 1,1, false as 1,0 and null as a single 0.
            if (enable == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (enable!!) 1 else 0)
            }
            writeString(apiKey)
            val map = featureLinkMap
            // A size of -1 marks a null map, so an empty map (size 0) comes back empty rather than
            // null. Each entry follows as its key string and a 1/0 int.
            if (map == null) writeInt(-1) else {
                writeInt(map.size)
                map.forEach { (key, value) ->
                    writeString(key)
                    writeInt(if (value) 1 else 0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveConnectOpenaiSetting> {
            override fun createFromParcel(source: Parcel): LiveConnectOpenaiSetting {
                return with(source) {
                    // Mirrors the flag layout: a leading 0 means null, otherwise a second int
                    // gives the value.
                    val enable = if (readInt() == 0) null else readInt() != 0
                    val apiKey = readString()
                    val size = readInt()
                    // Entries are read back into a LinkedHashMap in write order, and a null key
                    // string becomes an empty key.
                    val map = if (size < 0) null else LinkedHashMap<String, Boolean>().apply {
                        repeat(size) { put(readString() ?: "", readInt() != 0) }
                    }
                    LiveConnectOpenaiSetting(enable, apiKey, map)
                }
            }

            override fun newArray(size: Int): Array<LiveConnectOpenaiSetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
