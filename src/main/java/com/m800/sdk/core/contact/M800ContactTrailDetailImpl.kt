/*
 * Wraps raw trail detail data and reads it again on each access; a null creator becomes an empty
 * string, and each raw trail is wrapped in M800ContactTrailImpl.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

import java.util.Date

class M800ContactTrailDetailImpl(private val data: ContactData.TrailDetailData) :
    M800ContactTrailDetail {
    override val createdAt: Date?
        get() = data.createdAt

    override val createdBy: String
        get() = data.createdBy ?: ""

    override val trails: List<M800ContactTrail>
        get() = data.trails?.map { M800ContactTrailImpl(it) } ?: emptyList()

}
