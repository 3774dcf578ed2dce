/*
 * Parcelable link preview of a message: optional title, description and site name, plus a non-null
 * image list.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcelable

/**
 * see [M800IMLinkPreviewInfoHistory]
 */
interface LiveConnectIMLinkPreviewHistory : Parcelable {

    val title: String?

    val description: String?

    val imageList: List<String>

    val siteName: String?
}
