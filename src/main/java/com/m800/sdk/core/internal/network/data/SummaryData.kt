/*
 * Holds the request payload for generating a call summary, nested under a sealed parent used only
 * as a namespace.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData

internal sealed class SummaryData {
    @MSonConverterData
    data class GenerateCallSummaryRequest(
        val roomID: String?,
        val inquiryId: String?,
        val seq: Int?,
        val createdAt: String?,
    )
}
