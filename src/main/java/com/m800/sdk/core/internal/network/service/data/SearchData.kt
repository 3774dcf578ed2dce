/*
 * Nests a keyword-and-type holder in SearchData, which it does not extend.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

sealed class SearchData {

    @MSonConverterData
    class SearchKeywordResult {
        /**
         * Each MSonField name matches its property name exactly.
         */
        @MSonField(name = "searchKeyword")
        var searchKeyword: String? = null

        @MSonField(name = "type")
        var type: String? = null
    }
}
