/*
 * Parcelable view of a location split into region code, province, city and subdivision.
 */
package com.m800.sdk.core.room.history

import android.os.Parcelable

interface M800LocationDetail : Parcelable {
    val regionCode: String

    val province: String

    val city: String

    val subDivision: String
}
