/*
 * Request data pairing a visitor eid with a language code; neither field has a default.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

/**
 * Each MSonField annotation gives the key name for its property.
 */
@MSonConverterData
data class VisitorLanguageRequestData (
  @MSonField(name = "eid")
  val visitorEid: String,
  @MSonField(name = "language")
  val languageCode: String
)
