/*
 * A list of file metadata plus nextId and prevId, able to travel as a Parcelable.
 */
package com.m800.liveconnect.mobile.sdk.core.file.filedata

import android.os.Parcelable

interface LiveConnectFileListData: Parcelable {
    val fileDataList: List<LiveConnectFileData>
    val nextId: String?
    val prevId: String?
}
