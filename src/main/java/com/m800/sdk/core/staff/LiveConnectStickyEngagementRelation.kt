package com.m800.sdk.core.staff

/**
 * Sticky engagement relation between a chatroom and a visitor.
 */
data class LiveConnectStickyEngagementRelation(
    /**
     * The room ID of sticky chatroom.
     */
    val roomId: String,

    /**
     * The visitor eid of sticky chatroom.
     */
    val visitorEid: String,

    /**
     * The prepare call response.
     */
    val prepareCallResponse: Map<String, Any>?
)
