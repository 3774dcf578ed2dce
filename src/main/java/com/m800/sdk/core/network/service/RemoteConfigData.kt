/*
 * Holds the parsed remote configuration reply: a nullable map of named parameter values.
 */
package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.mson.MSonConverterData

 abstract class RemoteConfigData private constructor() {

    @MSonConverterData
    class RemoteConfigResult {
       var parameters: Map<String,Any>? = null
    }
}
