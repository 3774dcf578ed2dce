package com.m800.sdk.core.internal.network.csd

private const val LIST_MAXIMUM_LIMIT = 100

private const val CSD_REGION_DATA_VERSION = 3
private const val CSD_REGION_SERVICE_DATA_VERSION = 6
