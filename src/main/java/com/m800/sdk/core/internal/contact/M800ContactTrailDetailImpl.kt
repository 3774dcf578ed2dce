/*
 * Wraps TrailDetailData with non-null defaults: missing trails become an empty list and a missing
 * creator an empty string, while createdAt stays nullable.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800ContactTrailImpl
import com.m800.sdk.core.internal.network.service.data.ContactData
import java.util.Date

class M800ContactTrailDetailImpl(private val data: ContactData.TrailDetailData) : M800ContactTrailDetail {
    override val trails: List<M800ContactTrail>
        get() = data.trails?.map { M800ContactTrailImpl(it) } ?: emptyList()

    override val createdAt: Date?
        get() = data.createdAt

    override val createdBy: String
        get() = data.createdBy ?: ""

}
