/*
 * Wraps a link-preview result from history data as a read-only, Parcelable view. The getters read
 * straight from the wrapped result, so they are only as current as that object. The companion
 * CREATOR rebuilds an instance from a Parcel by reading fields in the exact order writeToParcel
 * writes them, so the two must change together.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMLinkPreviewInfoHistoryImpl(private val data: HistoryData.HistoryIMLinkPreviewInfoResult) : M800IMLinkPreviewInfoHistory {
    override fun getDescription(): String? {
        return data.description
    }

    override fun getImageList(): List<String>? {
        return data.images
    }

    override fun getSiteName(): String? {
        // When siteName is null the URL is returned in its place, so this is null only when both
        // are null.
        return data.siteName ?: data.url
    }

    override fun getTitle(): String? {
        return data.title
    }

    override fun getUrl(): String? {
        return data.url
    }

    companion object CREATOR : Parcelable.Creator<M800IMLinkPreviewInfoHistory> {
        /**
         * Reads url, title, description, siteName, then an image count followed by that many
         * strings, mirroring writeToParcel; a null source yields a wrapper whose fields are all
         * unset.
         */
        override fun createFromParcel(source: Parcel?): M800IMLinkPreviewInfoHistory {
            val data = HistoryData.HistoryIMLinkPreviewInfoResult()
            if (source != null) {
                data.url = source.readString()
                data.title = source.readString()
                data.description = source.readString()
                data.siteName = source.readString()
                data.images = mutableListOf<String>().apply {
                    val numImages = source.readInt()
                    for (i in 0 until numImages) {
                        // A null entry read from the Parcel is stored as an empty string, so the
                        // rebuilt list never holds nulls.
                        add(source.readString() ?: "")
                    }
                }
            }
            return M800IMLinkPreviewInfoHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800IMLinkPreviewInfoHistory?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(data.url)
            writeString(data.title)
            writeString(data.description)
            writeString(data.siteName)
            // The count goes before the items so the reader knows how many strings follow; null
            // images is written as 0, so after a round trip the list is empty rather than null.
            writeInt(data.images?.size ?: 0)
            data.images?.forEach {
                writeString(it)
            }
        }
    }

}
