/*
 * Adapts an inquiry's email vendor result into LiveConnectVendorDataEmail, reading the wrapped
 * result on every access. Missing strings and missing nested address objects both become empty
 * strings. The source type, subject and message id stay nullable.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVendorDataEmailImpl(
    private val vendorDataEmailResult: InquiryData.GetInquiryVendorDataEmailResult
) : LiveConnectVendorDataEmail {
    override val sourceName: String
        get() = vendorDataEmailResult.sourceName ?: ""
    override val externalEmailAddress: String
        get() = vendorDataEmailResult.externalEmail?.address ?: ""
    override val externalEmailName: String
        get() = vendorDataEmailResult.externalEmail?.name ?: ""
    override val MTAEmailAddress: String
        get() = vendorDataEmailResult.mtaEmail?.address ?: ""
    /**
     * Takes its value from the name on the mtaEmail object, the same object that supplies
     * MTAEmailAddress.
     */
    override val internalEmailName: String
        get() = vendorDataEmailResult.mtaEmail?.name ?: ""
    override val visitorEmailAddress: String
        get() = vendorDataEmailResult.visitorEmail?.address ?: ""
    override val visitorEmailName: String
        get() = vendorDataEmailResult.visitorEmail?.name ?: ""
    /**
     * Both a null source type and an unmatched string give null.
     */
    override val sourceType: LiveConnectVendorDataEmailSourceType?
        get() = LiveConnectVendorDataEmailSourceType.fromString(vendorDataEmailResult.sourceType)
    override val firstEmailSubject: String?
        get() = vendorDataEmailResult.firstEmailSubject
    override val firstEmailMessageId: String?
        get() = vendorDataEmailResult.firstEmailMessageId
}
