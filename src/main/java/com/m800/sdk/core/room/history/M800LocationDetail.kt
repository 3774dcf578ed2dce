package com.m800.sdk.core.room.history

import android.os.Parcelable

/**
 * Location details for a call, exposed as Parcelable.
 */
interface M800LocationDetail : Parcelable {
    fun getRegionCode(): String

    fun getProvince(): String

    fun getCity(): String

    fun getSubDivision(): String
}
