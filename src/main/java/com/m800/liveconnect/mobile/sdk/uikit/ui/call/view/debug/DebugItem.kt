/*
 * Describes one debug row: its type, the history of DebugInfo readings, and an optional update
 * time. The parcel holds the enum name, then the reading count, then each reading, then
 * updateTime. createFromParcel consumes the data in exactly that order, so the two methods have to
 * change together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import android.os.Parcel
import android.os.Parcelable

data class DebugItem(
    val type: DebugItems,
    val valueList: ArrayList<DebugInfo>,
    var updateTime: String? = null
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DebugItem> {
            override fun createFromParcel(source: Parcel): DebugItem {
                return DebugItem(
                    DebugItems.CREATOR.createFromParcel(source),
                    (0 until source.readInt()).map {
                        DebugInfo.CREATOR.createFromParcel(source)
                    }.let {
                        // The mapped List is copied into an ArrayList because that is the declared
                        // field type.
                        return@let ArrayList<DebugInfo>().apply {
                            addAll(it)
                        }
                    },
                    source.readString()
                )

            }

            override fun newArray(size: Int): Array<DebugItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeInt(valueList.size)
        valueList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(updateTime)
    }

}
