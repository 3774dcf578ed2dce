package com.m800.sdk.core.room.history

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800IMSummaryHistory

/**
 * A system event in history, giving its event key, type, content and sending user.
 */
interface M800SystemHistory : M800History {
    /**
     * Event key
     * @return  Event key
     */
    val eventKey: String

    /**
     * Event type
     * @return Event type
     */
    val eventType: String

    /**
     * Operation content
     * @return Opcontent history
     */
    val opContent: M800OpContentHistory?

    /**
     * Content
     * @return Content
     */
    val content: Map<String, Any>

    /**
     * From user
     * @return  From user
     */
    val fromUser: CinnoxUser?

    /**
     * Status of the event, if it has one
     */
    val status: String?

    /**
     * Chat summary carried in the content under "chatSummary", if any
     */
    val summary: M800IMSummaryHistory?
}
