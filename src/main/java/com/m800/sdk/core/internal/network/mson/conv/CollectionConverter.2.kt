package com.m800.sdk.core.internal.network.mson.conv

/**
 * Error text used when a collection converter is handed something other than a JSON array.
 */
private const val ERROR_TYPE = "Need JSONArray in CollectionConverter"
