/*
 * Exposes the URL of a wrapped server host through the host facade interface.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.ServerHostFacade
import com.m800.sdk.core.network.csd.M800ServerHost

class M800ServerHostFacade(private val host: M800ServerHost) : ServerHostFacade {
    override fun getUrl(): String = host.url
}
