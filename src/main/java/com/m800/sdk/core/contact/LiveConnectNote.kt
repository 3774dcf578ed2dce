/*
 * Describes a parcelable note; updateAt is null for implementations that do not override it.
 */
package com.m800.sdk.core.contact

import android.os.Parcelable
import java.util.Date

interface LiveConnectNote: Parcelable {
    val note: String?

    val reporter: String?

    val noteId: String?

    val updateAt: Date?
        get() = null
}
