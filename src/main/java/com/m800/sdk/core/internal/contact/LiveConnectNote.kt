/*
 * Parcelable note with id, reporter and text; updateAt defaults to null unless an implementation
 * overrides it.
 */
package com.m800.sdk.core.internal.contact

import android.os.Parcelable
import java.util.Date

interface LiveConnectNote : Parcelable {
    val noteId: String?
    val reporter: String?
    val updateAt: Date?
        get() = null
    val note: String?
}
