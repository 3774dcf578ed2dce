/*
 * Wraps a link preview record and parcels it field by field. writeToParcel writes url, title,
 * description, siteName, the image count, each image and then videoId, and CREATOR reads them back
 * in exactly that order. Changing the order on only one side would misalign every later field.
 */
package com.m800.sdk.core.internal.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMLinkPreviewInfoResult

class M800IMLinkPreviewInfoHistoryImpl(
    private val data: HistoryIMLinkPreviewInfoResult
) : M800IMLinkPreviewInfoHistory {

    companion object CREATOR : Parcelable.Creator<M800IMLinkPreviewInfoHistory> {
        override fun createFromParcel(source: Parcel?): M800IMLinkPreviewInfoHistory {
            val data = HistoryIMLinkPreviewInfoResult()
            if (source != null) {
                data.url = source.readString()
                data.title = source.readString()
                data.description = source.readString()
                data.siteName = source.readString()
                val images = mutableListOf<String>()
                val imageCount = source.readInt()
                for (i in 0 until imageCount) {
                    // A null image entry that was written comes back as an empty string.
                    images.add(source.readString() ?: "")
                }
                // Reading always produces a list, so an image list that was null when written
                // comes back empty.
                data.images = images
                data.videoId = source.readString()
            }
            return M800IMLinkPreviewInfoHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800IMLinkPreviewInfoHistory?> {
            return arrayOfNulls(size)
        }
    }

    override val url: String?
        get() {
        return data.url
    }

    override val title: String?
        get() {
        return data.title
    }

    override val description: String?
        get() {
        return data.description
    }

    override val imageList: List<String>?
        get() {
        return data.images
    }

    override val videoId: String?
        get() {
        return data.videoId
    }

    override val siteName: String?
        get() {
        // Falls back to the url when no site name is present. For example, a null siteName with
        // url "x" returns "x".
        return data.siteName ?: data.url
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data.url)
        dest.writeString(data.title)
        dest.writeString(data.description)
        dest.writeString(data.siteName)
        // A null image list is written as count 0 with no entries, so the reader's loop runs zero
        // times.
        dest.writeInt(data.images?.size ?: 0)
        data.images?.forEach { dest.writeString(it) }
        dest.writeString(data.videoId)
    }
}
