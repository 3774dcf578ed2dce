/*
 * Holds a GraphQL request for inquiry data: a required query string, plus an optional operation
 * name and optional variables that are both null by default.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.mson.MSonConverterData

internal sealed class GraphqlData private constructor() {
    @MSonConverterData
    class GetInquiryDataRequest(operationName: String? = null,
                                              query: String, variables: InquiryData.GetInquiryDataRequest? = null) {
        var operationName: String? = operationName
        var query: String = query
        var variables: InquiryData.GetInquiryDataRequest? = variables
    }

}
