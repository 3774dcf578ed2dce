/*
 * Read-only, Parcelable view of a mention: its eid list and its room.
 */
package com.m800.sdk.core.room.history

import android.os.Parcelable

interface M800IMMentionHistory : Parcelable {
    val mentionEidList: List<String>

    val mentionRoom: String
}
