/*
 * Exposes a server host's URL, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface ServerHostFacade {
    fun getUrl(): String?
}
