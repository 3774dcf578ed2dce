/*
 * Looks up a host by a nullable type string and may return null.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface ServerRegionFacade {
    fun getServer(type: String?): ServerHostFacade?
}
