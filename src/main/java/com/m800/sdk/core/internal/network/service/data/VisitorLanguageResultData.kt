/*
 * Result data with the same two fields and annotation keys as the request.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

/**
 * Both fields are non-null and have no default.
 */
@MSonConverterData
data class VisitorLanguageResultData (
  @MSonField(name = "eid")
  val visitorEid: String,
  @MSonField(name = "language")
  val languageCode: String
)
