package com.m800.sdk.core.staff

/**
 * Version number of the staff parcel format; a reader must expect the layout written under this
 * number.
 */
private const val STAFF_PARCELABLE_VERSION = 2
