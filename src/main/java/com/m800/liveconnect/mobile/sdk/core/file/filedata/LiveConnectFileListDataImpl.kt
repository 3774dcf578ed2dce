/*
 * Wraps an M800FileListData, forwarding both list access and parcel writing to it. Parcel layout
 * is set entirely by the wrapped type, and reading rebuilds an M800FileListDataImpl before
 * wrapping it again here.
 */
package com.m800.liveconnect.mobile.sdk.core.file.filedata

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.file.filedata.M800FileListData
import com.m800.sdk.core.file.filedata.M800FileListDataImpl

class LiveConnectFileListDataImpl(private val data: M800FileListData): LiveConnectFileListData {

    /**
     * Each read maps the wrapped list to new LiveConnectFileDataImpl wrappers.
     */
    override val fileDataList: List<LiveConnectFileData> get() = data.fileDataList.map {
        LiveConnectFileDataImpl(it)
    }

    override val nextId: String? get() = data.nextId

    override val prevId: String? get() = data.prevId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = data.writeToParcel(dest, flags)

    /**
     * Android finds this creator by the name CREATOR when unparcelling; it reads the wrapped data
     * first, then wraps it.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectFileListData> {
        override fun createFromParcel(parcel: Parcel): LiveConnectFileListData =
            LiveConnectFileListDataImpl(M800FileListDataImpl.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LiveConnectFileListData?> = arrayOfNulls(size)
    }
}
