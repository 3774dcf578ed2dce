/*
 * Holds the four location parts of a call party as an immutable value. It is built directly or
 * copied from an M800LocationDetail history object.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800LocationDetail

/**
 * Where a call party was, from the IP address of the call.
 */
class CallLocationDetailImpl(
    override val regionCode: String?,
    override val province: String?,
    override val city: String?,
    override val subDivision: String?
) : M800Message.CallLocationDetail {

    /**
     * Each part stays nullable, so a partial location keeps its missing parts as null.
     */
    constructor(locationDetail: M800LocationDetail) : this(
        locationDetail.regionCode,
        locationDetail.province,
        locationDetail.city,
        locationDetail.subDivision
    )

    override fun toString(): String =
        "CallLocationDetailImpl(regionCode=$regionCode, province=$province, city=$city, subDivision=$subDivision)"
}
