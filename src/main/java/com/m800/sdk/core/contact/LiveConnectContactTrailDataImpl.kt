/*
 * Adapts an internal M800ContactTrailDetail to the public trail detail interface, delegating each
 * property to it.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.M800ContactTrailDetail
import java.util.Date

class LiveConnectContactTrailDataImpl constructor(private val data: M800ContactTrailDetail)
    : LiveConnectContactTrailDetail {
    override val createdAt: Date
        get() = data.createdAt

    override val createdBy: String
        get() = data.createdBy

    /**
     * Builds a new list of wrappers on every read.
     */
    override val trails: List<LiveConnectContactTrail>
        get() = data.trails.map { LiveConnectContactTrailImpl(it) }
}
