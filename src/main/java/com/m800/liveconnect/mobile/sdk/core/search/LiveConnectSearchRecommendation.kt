/*
 * Holds one search recommendation: a keyword plus a type that may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.search

data class LiveConnectSearchRecommendation(

        /** Keyword */
        var keyword: String,

        /** Type of recommendation */
        var type: LiveConnectSearchRecommendationType?
)
