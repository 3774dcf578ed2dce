package com.m800.sdk.core.file.filedata

import android.os.Parcelable

/**
 * Paged list of uploaded files; prevId and nextId identify the neighbouring pages.
 */
interface LiveConnectFileListData: Parcelable {

    /**
     * The list of uploaded file information.
     */
    val fileDataList : List<LiveConnectFileData>

    /**
     * Use to retrieve the previous list.
     */
    val prevId: String

    /**
     * Use to retrieve the next list.
     */
    val nextId: String
}
