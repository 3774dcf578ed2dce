/*
 * Adapts an inquiry's email vendor result to the public email interface, reading the wrapped
 * result again on every get. Each string getter turns a missing nested entry or field into an
 * empty string, so callers never get null text.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.InquiryData

class LiveConnectVendorDataEmailImpl(
        private val vendorDataEmailResult: InquiryData.GetInquiryVendorDataEmailResult
): LiveConnectVendorDataEmail {
    override val MTAEmailAddress: String
        get() = vendorDataEmailResult.mtaEmail?.address ?: ""
    override val externalEmailAddress: String
        get() = vendorDataEmailResult.externalEmail?.address ?: ""
    override val externalEmailName: String
        get() = vendorDataEmailResult.externalEmail?.name ?: ""
    /**
     * The internal name comes from the MTA email entry, the same entry that supplies the MTA
     * address.
     */
    override val internalEmailName: String
        get() = vendorDataEmailResult.mtaEmail?.name ?: ""
    override val sourceName: String
        get() = vendorDataEmailResult.sourceName ?: ""
    /**
     * Null when the source type is absent or matches no known source type, since fromString
     * accepts null and finds no match.
     */
    override val sourceType: LiveConnectVendorDataEmailSourceType?
        get() = LiveConnectVendorDataEmailSourceType.fromString(vendorDataEmailResult.sourceType)
    override val visitorEmailAddress: String
        get() = vendorDataEmailResult.visitorEmail?.address ?: ""
    override val visitorEmailName: String
        get() = vendorDataEmailResult.visitorEmail?.name ?: ""
}
