/*
 * Holds one recommended search keyword and its type, which may be null.
 */
package com.m800.sdk.core.internal.search

data class LiveConnectSearchRecommendation(
    var keyword: String,
    var type: LiveConnectSearchRecommendationType?)
