/*
 * Holds the parcel layout marker shared by host and region serialisation.
 */
@file:JvmName("M800ServerRegionKt")

package com.m800.sdk.core.network.csd

internal const val REGION_DATA_VERSION = 2
