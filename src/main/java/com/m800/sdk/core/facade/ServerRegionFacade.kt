/*
 * Looks up a server host by type string, such as EDGE_SERVER.
 */
package com.m800.sdk.core.facade

interface ServerRegionFacade {
    fun getServer(type: String): ServerHostFacade
}
