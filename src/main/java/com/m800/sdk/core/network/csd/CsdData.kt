package com.m800.sdk.core.network.csd

/**
 * Format version of the region data.
 */
private const val CSD_REGION_DATA_VERSION = 3

private const val CSD_REGION_SERVICE_DATA_VERSION = 6

/**
 * Upper bound on list sizes requested.
 */
private const val LIST_MAXIMUM_LIMIT = 100
