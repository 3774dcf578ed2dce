/*
 * Adapts a region-lookup callback to a no-argument one that runs whether or not the lookup failed.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.network.csd.M800ServerRegion

internal class CheckVisitorBossServiceIdCallback(
    private val callback: () -> Unit
): (M800ServerRegion?, Throwable?) -> Unit {

    override fun invoke(region: M800ServerRegion?, throwable: Throwable?) {
        callback()
    }
}
