/*
 * Parcelable note contract, where getUpdateAt returns null for implementations that don't override
 * it.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import android.os.Parcelable
import java.util.Date

interface LiveConnectNote : Parcelable {
    fun getNoteId(): String?
    fun getNote(): String?
    fun getReporter(): String?
    fun getUpdateAt(): Date? = null
}
