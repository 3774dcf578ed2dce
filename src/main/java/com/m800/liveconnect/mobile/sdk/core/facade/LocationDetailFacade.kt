/*
 * Parcelable contract for a location given as a region code, a province and a city.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import android.os.Parcelable

interface LocationDetailFacade : Parcelable {
    val regionCode: String
    val province: String
    val city: String
}
