/*
 * A recommended search keyword with its source type. The type may be null.
 */
package com.m800.sdk.core.search

data class LiveConnectSearchRecommendation(
    var keyword: String,
    var type: LiveConnectSearchRecommendationType?
) {


}
