/*
 * Looks up the server of the given type in a wrapped region and returns it wrapped as a host
 * facade, or null when the region has none.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.ServerHostFacade
import com.m800.sdk.core.facade.ServerRegionFacade
import com.m800.sdk.core.network.csd.M800ServerRegion

class M800ServerRegionFacade(private val region: M800ServerRegion) : ServerRegionFacade {
    override fun getServer(type: String): ServerHostFacade? = region.getServer(type)?.let {
        M800ServerHostFacade(it)
    }
}
