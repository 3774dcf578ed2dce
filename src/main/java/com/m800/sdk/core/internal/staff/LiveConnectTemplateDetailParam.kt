package com.m800.sdk.core.internal.staff

/**
 * One parameter entry with a type string, an index and a count, all optional.
 */
interface LiveConnectTemplateDetailParam {
    val type: String?
    val index: Int?
    val count: Int?
}
