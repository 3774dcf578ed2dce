/*
 * Inquiry handling party whose value-based equality comes from being a data class.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

/**
 * Missing server fields read as empty strings.
 */
internal data class M800InquiryHandlePartyImpl(
    override val destType: String,
    override val target: String,
    override val name: String
) : M800InquiryHandleParty {
    /**
     * The server's targetName becomes name.
     */
    constructor(data: InquiryData.InquiryHandleParty) : this(
        data.destType ?: "",
        data.target ?: "",
        data.targetName ?: ""
    )
}
