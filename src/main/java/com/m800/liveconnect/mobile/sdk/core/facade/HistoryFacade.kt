/*
 * Common Parcelable contract for history records: each one carries an id, a sequence number, a
 * room id, a type string and a creation time.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import android.os.Parcelable
import java.util.Date

interface HistoryFacade : Parcelable {
    val id: String
    val messageSeq: Long
    val roomId: String
    val type: String
    val createdTime: Date
}
