/*
 * Exposes an M800FileListData as the public LiveConnectFileListData and makes it Parcelable by
 * handing parceling in both directions to the wrapped object. writeToParcel passes the parcel to
 * the inner object, and CREATOR reads it back with M800FileListDataImpl.CREATOR and then wraps the
 * result, so both classes share one parcel layout.
 */
package com.m800.sdk.core.file.filedata

import android.os.Parcel
import android.os.Parcelable

internal class LiveConnectFileListDataImpl(private val data: M800FileListData): LiveConnectFileListData {

    companion object CREATOR : Parcelable.Creator<LiveConnectFileListData> {
        override fun createFromParcel(source: Parcel?): LiveConnectFileListData {
            return LiveConnectFileListDataImpl(M800FileListDataImpl.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<LiveConnectFileListData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override val fileDataList: List<LiveConnectFileData>
        get() = data.fileDataList.map { LiveConnectFileDataImpl(it) }

    override val prevId: String
        get() = data.prevId

    override val nextId: String
        get() = data.nextId

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        data.writeToParcel(dest, flags)
    }
}
