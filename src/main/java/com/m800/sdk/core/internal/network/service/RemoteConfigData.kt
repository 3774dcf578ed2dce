/*
 * Holds the remote config response body, whose parameters map has untyped values.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.mson.MSonConverterData

internal sealed class RemoteConfigData private constructor() {
  @MSonConverterData
  class RemoteConfigResult {
    var parameters: Map<String, Any>? = null
  }
}
