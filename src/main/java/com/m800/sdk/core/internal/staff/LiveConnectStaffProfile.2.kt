package com.m800.sdk.core.internal.staff

/**
 * Version tag for the staff parcel layout; reading must match the written version.
 */
private const val STAFF_PARCELABLE_VERSION = 2
