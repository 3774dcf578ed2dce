package com.m800.sdk.core.visitor

/**
 * Every string member is empty, never null, when the source field is absent.
 */
interface LiveConnectVendorDataEmail {
    /**
     * MTA email address
     */
    val MTAEmailAddress: String
    /**
     * External email address
     */
    val externalEmailAddress: String
    /**
     * External email name
     */
    val externalEmailName: String
    /**
     * Internal email name
     */
    val internalEmailName: String
    /**
     *  Please see [LiveConnectVendorDataEmailSourceType]
     */
    val sourceType: LiveConnectVendorDataEmailSourceType?
    /**
     * Source name
     */
    val sourceName: String
    /**
     * Visitor email address
     */
    val visitorEmailAddress: String
    /**
     * Visitor email name
     */
    val visitorEmailName: String
}
