/*
 * Describes the email-channel vendor details of an inquiry.
 */
package com.m800.sdk.core.internal.visitor

interface LiveConnectVendorDataEmail {
    val sourceName: String
    val externalEmailAddress: String
    val externalEmailName: String
    val MTAEmailAddress: String
    /**
     * Default getter that returns MTAEmailAddress, so implementations only override the upper-case
     * property.
     */
    val mtaEmailAddress: String get() = MTAEmailAddress
    val internalEmailName: String
    val visitorEmailAddress: String
    val visitorEmailName: String
    val sourceType: LiveConnectVendorDataEmailSourceType?
    val firstEmailSubject: String?
    val firstEmailMessageId: String?
}
