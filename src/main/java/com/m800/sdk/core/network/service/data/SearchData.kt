/*
 * Result model for a keyword search, with type and searchKeyword each annotated with MSonField
 * under its own name.
 */
package com.m800.sdk.core.network.service.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

internal sealed class SearchData {

  @MSonConverterData
  class SearchKeywordResult() {

    @MSonField(name = "type")
    var type: String? = null

    @MSonField(name = "searchKeyword")
    var searchKeyword: String? = null
  }
}
