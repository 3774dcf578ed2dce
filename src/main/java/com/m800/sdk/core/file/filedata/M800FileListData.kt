/*
 * Internal paged file list that LiveConnectFileListDataImpl wraps and parcels through.
 */
package com.m800.sdk.core.file.filedata

import android.os.Parcelable

interface M800FileListData: Parcelable {
    val fileDataList: List<M800FileData>
    val prevId: String
    val nextId: String
}
