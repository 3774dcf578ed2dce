/*
 * Parcelable view of a location's city, province and region code, each returned as a non-null
 * string.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcelable

interface LiveConnectLocationDetail : Parcelable {

    fun getCity(): String

    fun getProvince(): String

    fun getRegionCode(): String
}
