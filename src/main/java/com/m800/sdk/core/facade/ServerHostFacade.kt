/*
 * Server host returned by ServerRegionFacade.getServer, exposing its URL.
 */
package com.m800.sdk.core.facade

interface ServerHostFacade {
    val url: String
}
