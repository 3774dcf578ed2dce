/*
 * Immutable value tying a room id to a visitor id, with an optional response map.
 */
package com.m800.sdk.core.internal.staff

data class LiveConnectStickyEngagementRelation(
    val roomId: String,
    val visitorEid: String,
    val prepareCallResponse: Map<String, Any>?,
)
